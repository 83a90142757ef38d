/*
 * Logs the user out by removing the "usuario" key that LoginAction stores in the session, then
 * returns "success" for the result mapping.
 */
package controller.login;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.util.Map;

public class LogoutAction extends ActionSupport {

	public static final String USER_SESSION_PARAM = "UsuarioLogueado";

	public String execute() {
		removeUserData();
		return "success";
	}

	private void removeUserData() {
		Map session = ActionContext.getContext().getSession();
		session.remove("usuario");
	}

}
