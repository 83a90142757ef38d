/*
 * A Struts2 model-driven action for managing Login records. Each public method is a separate
 * action that works on the request-filled login model and calls LoginDAO. It sets msg for the view
 * and returns "OK", "KO" or "PANTALLA". Write actions ask MessageUtil for confirmation first and
 * go ahead on any answer other than -1. A password change starts with screenUpdateManualLogin,
 * which loads the logged-in user from the session. updateManualLogin then checks the new password
 * pair and hands off to updateLogin.
 */
package controller.login;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import model.dao.LoginDAO;
import model.dao.UsuarioDAO;
import model.entities.Login;
import model.entities.Usuario;
import model.util.MessageUtil;

public class LoginController extends ActionSupport implements
		ModelDriven<Login> {

	private Login login = new Login();
	private ArrayList<Login> listLogin = new ArrayList<Login>();
	private LoginDAO loginDAO = new LoginDAO();
	private Usuario current = null;
	/**
	 * pass1 holds the new password and pass2 must equal it; both arrive through their setters from
	 * request parameters.
	 */
	private String pass1 = null, pass2 = null, msg = null;
	private MessageUtil message = new MessageUtil();

	public Login getModel() {
		return login;
	}

	public Usuario getCurrent() {
		return current;
	}

	public void setCurrent(Usuario current) {
		this.current = current;
	}

	public Login getLogin() {
		return login;
	}

	public void setLogin(Login login) {
		this.login = login;
	}

	public ArrayList<Login> getListLogin() {
		return listLogin;
	}

	public void setListLogin(ArrayList<Login> listLogin) {
		this.listLogin = listLogin;
	}

	public String getPass1() {
		return pass1;
	}

	public void setPass1(String pass1) {
		this.pass1 = pass1;
	}

	public String getPass2() {
		return pass2;
	}

	public void setPass2(String pass2) {
		this.pass2 = pass2;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String updateManualLogin() {
		// A null lookup ends as a wrong-password error. The checks then run in order: the
		// confirmation must match, then the new password must differ from the stored one.
		Login log = loginDAO.selectLogin(login);
		if (log != null) {
			if (pass1.equals(pass2)) {
				if (!pass1.equals(log.getPassword())) {
					log.setPassword(pass1);
					// Stamping the change date restarts the 365-day expiry that
					// LoginAction.validateLogin measures from dataPassWord.
					log.setDataPassWord(new Date());
					login = log;
					return updateLogin();
				} else {
					msg = "La Contraseña Nueva Debe ser Diferente de la Anterior.";
					addFieldError("", msg);
					return "KO";
				}
			} else {
				msg = "La Contraseña de Confirmacion es Incorrecta.";
				addFieldError("", msg);
				return "KO";
			}
		} else {
			msg = "La Contraseña es Incorrecta.";
			addFieldError("", msg);
			return "KO";
		}
	}

	public String selectLoginUsuario() {
		// The lookup result replaces the model, so after a miss login is null.
		login = loginDAO.selectLogin(login.getUsuario());
		if (login != null) {
			msg = "El login se ha Seleccionado Correctamente.";
			return "OK";
		} else {
			msg = "El Usuario no Existe.";
			addFieldError("", msg);
			return "KO";
		}
	}

	public String insertLogin() {
		msg = "Desea Insertar el Password??";
		// Only a -1 answer aborts; any other value from showConfirmationMessage goes on to the
		// insert.
		if (message.showConfirmationMessage(msg) != -1) {
			if (loginDAO.insertLogin(login)) {
				msg = "El login ha sido Insertado Correctamente.";
				return "OK";
			} else {
				msg = "Ha Ocurrido un Error al Insertar el login.";
				return "KO";
			}
		} else {
			msg = "Processo Abortado.";
			return "KO";
		}
	}

	public String selectLoginId() {
		// The assignment inside the test replaces the model, leaving it null when no Login has
		// that id.
		if ((login = loginDAO.selectLogin(login.getIdLogin())) != null) {
			msg = "El login se ha Seleccionado Correctamente.";
			return "OK";
		} else {
			msg = "Ha Ocurrido un Error al Seleccionar el login.";
			return "KO";
		}
	}

	public String selectAllLogin() {
		if ((listLogin = loginDAO.selectAll()) != null) {
			msg = "Los logins se ha Seleccionado Correctamente.";
			return "OK";
		} else {
			msg = "Ha Ocurrido un Error al Seleccionar los logins.";
			return "KO";
		}
	}

	public String selectByExampleLogin() {
		if ((listLogin = loginDAO.selectByExample(login)) != null) {
			msg = "El login se ha Seleccionado Correctamente.";
			return "OK";
		} else {
			msg = "Ha Ocurrido un Error al Seleccionar el login.";
			return "KO";
		}
	}

	/**
	 * Runs the same confirmation and delete as deleteLogin, passing the whole model to
	 * LoginDAO.deleteLogin.
	 */
	public String deleteLoginId() {
		msg = "Desea Eliminar el Password??";
		if (message.showConfirmationMessage(msg) != -1) {
			if (loginDAO.deleteLogin(login)) {
				msg = "El login ha sido Eliminado Correctamente.";
				return "OK";
			} else {
				msg = "Ha Ocurrido un Error al Eliminar el login.";
				return "KO";
			}
		} else {
			msg = "Processo Abortado.";
			return "KO";
		}
	}

	public String deleteLogin() {
		msg = "Desea Eliminar el Password??";
		if (message.showConfirmationMessage(msg) != -1) {
			if (loginDAO.deleteLogin(login)) {
				msg = "El login ha sido Eliminado Correctamente.";
				return "OK";
			} else {
				msg = "Ha Ocurrido un Error al Eliminar el login.";
				return "KO";
			}
		} else {
			msg = "Processo Abortado.";
			return "KO";
		}
	}

	public String updateLogin() {
		msg = "Desea Modificar el Password??";
		if (message.showConfirmationMessage(msg) != -1) {
			if (loginDAO.updateLogin(login)) {
				msg = "El login ha sido Modificado Correctamente.";
				return "OK";
			} else {
				msg = "Ha Ocurrido un Error al Modificar el login.";
				return "KO";
			}
		} else {
			msg = "Processo Abortado.";
			return "KO";
		}
	}

	public String screenUpdateManualLogin() {
		Map session = ActionContext.getContext().getSession();
		// Reads the user name stored under "usuario" by LoginAction.saveUserData. It then blanks
		// the password on the loaded object, so the copy handed to the view holds no stored
		// password.
		login = loginDAO.selectLogin((String) session.get("usuario"));
		login.setPassword("");
		UsuarioDAO userDAO = new UsuarioDAO();
		// current is the Usuario matching that login, exposed through getCurrent for the screen
		// returned as "PANTALLA".
		current = userDAO.selectUsuario(login);
		return "PANTALLA";
	}

}
