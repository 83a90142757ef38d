/*
 * Handles a login submit as a Struts2 action whose model is the submitted Login. Credentials from
 * system properties are tried first; otherwise LoginDAO finds the Login, UsuarioDAO finds its
 * Usuario, and validateLogin checks the account state and the password's age. On success the user
 * name is stored in the session and the user's type becomes the result name. Every failure returns
 * "KO" with action and field errors added.
 */
package controller.login;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;

import java.util.Date;
import java.util.Map;

import model.dao.LoginDAO;
import model.dao.UsuarioDAO;
import model.entities.Login;
import model.entities.Usuario;
import model.util.MessageUtil;

public class LoginAction extends ActionSupport implements
		ModelDriven<Login> {

	private Login login = new Login();
	private LoginDAO loginDAO = new LoginDAO();

	private Usuario user = new Usuario();
	private UsuarioDAO userDAO = new UsuarioDAO();

	private String msg = null;
	private MessageUtil message = new MessageUtil();

	/**
	 * Struts' ModelDriven support fills this object from request parameters before execute reads
	 * it.
	 */
	public Login getModel() {
		return login;
	}

	public Login getLogin() {
		return login;
	}

	public void setLogin(Login login) {
		this.login = login;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String execute() {
		// the built-in login comes from settings and is off while they are unset
		if (login.getUsuario().equals(System.getProperty("login.usuario"))
				& login.getPassword().equals(System.getProperty("login.password"))) {
			return "A";
		} else if (login.getUsuario().equals(System.getProperty("login.usuario"))
				& login.getPassword().equals(System.getProperty("login.primerPassword"))) {
			// Drops the submitted credentials from the model before returning the first-password
			// result.
			login = new Login();
			return "F";
		} else {
			Login log = loginDAO.selectLogin(login);
			if (log != null) {
				userDAO = new UsuarioDAO();
				user = userDAO.selectUsuario(log);
				if (user != null) {
					if (validateLogin(log)) {
						saveUserData();
						// The user's tipoUsuario string is used as the result name, so each user
						// type needs its own result mapping.
						return user.getTipoUsuario();
					} else {
						msg = "Ha Ocurrido un Error al Validar el Usuario.";
						message = new MessageUtil(msg);
						addActionError(msg);
						addFieldError("", "Error en Consulta de BD.");
						return "KO";
					}
				} else {
					msg = "Ha Ocurrido un Error al Validar el Usuario.";
					message = new MessageUtil(msg);
					addActionError(msg);
					addFieldError("", "El Usuario No Existe.");
					return "KO";
				}
			} else {
				login = new Login();
				msg = "Ha Ocurrido un Error al Validar el Usuario.";
				message = new MessageUtil(msg);
				addActionError(msg);
				addFieldError("", "Usuario o Contraseña Incorrectos.");
				return "KO";
			}
		}
	}

	private void saveUserData() {
		// The "usuario" key written here is the one LoginController.screenUpdateManualLogin reads
		// and LogoutAction removes.
		Map session = ActionContext.getContext().getSession();
		session.put("usuario", user.getLogin().getUsuario());
	}

	// Only active users ("A") may log in, and passwords expire after 365 days
	private boolean validateLogin(Login log) {
		if (user.getEstadoEnSistema().equals("A")) {
			long MILLSECS_PER_DAY = 24 * 60 * 60 * 1000;
			Date now = new Date();
			Date pass = log.getDataPassWord();
			// MILLSECS_PER_DAY is 86,400,000 and the division truncates. A password 365 days and
			// 23 hours old therefore counts as 365 and passes, while one 366 full days old fails.
			long result = ((now.getTime() - pass.getTime()) / MILLSECS_PER_DAY);
			if (result > 365) {
				addFieldError("", "El password esta Caducado.");
				return false;
			}
			return true;
		} else {
			addFieldError("", "El Usuario esta Bloqueado.");
			return false;
		}
	}

}
