package controller;

import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;

import model.dao.DepartamentoDAO;
import model.dao.DocumentoDAO;
import model.dao.IncidenciaDAO;
import model.dao.LoginDAO;
import model.dao.PersonaDAO;
import model.dao.UsuarioDAO;
import model.entities.Departamento;
import model.entities.Documento;
import model.entities.Incidencia;
import model.entities.Login;
import model.entities.Persona;
import model.entities.Usuario;
import model.pdf.ObjectPdf;
import model.util.MessageUtil;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * Clase Responsable de hacer operaciones sobre la tabla Usuario.
 */
public class UsuarioController extends ActionSupport implements
		ModelDriven<Usuario> {

	/**
	 * Variable Declarada para guardar un usuario.
	 */
	private Usuario usuario = new Usuario();
	/**
	 * Variable Declarada para consultas sobre los usuarios en BDD.
	 */
	private UsuarioDAO usuarioDAO = new UsuarioDAO();
	/**
	 * Lista de Usuarios.
	 */
	private ArrayList<Usuario> listUsuario = new ArrayList<Usuario>();
	/**
	 * Variable Declarada para una entidad Login.
	 */
	private Login login = new Login();
	/**
	 * Variable Declarada para operaciones sobre la tabla Login.
	 */
	private LoginDAO loginDAO = new LoginDAO();
	/**
	 * Opcion de como buscar un Usuario.
	 */
	private String option = null;
	/**
	 * Variable Declarada para mensajes emergentes.
	 */
	private MessageUtil message = new MessageUtil();
	/**
	 * Variable para mensajes.
	 */
	private String msg = null;

	/**
	 * Devuelve la clase Usuario que implementa un metodo de la interfaz
	 * ModelDriven.
	 * 
	 * @return un objeto tipo Usuario.
	 */
	public Usuario getModel() {
		return usuario;
	}

	/**
	 * Devuelve la clase Usuario.
	 * 
	 * @return un objeto tipo Usuario.
	 */
	public Usuario getUsuario() {
		return usuario;
	}

	/**
	 * Inicializa un objeto Usuario.
	 * 
	 * @param usuario
	 *            un objeto Usuario
	 */
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * Devuelve la lista de Usuarios.
	 * 
	 * @return lista de objetos usuario.
	 */
	public ArrayList<Usuario> getListUsuario() {
		return listUsuario;
	}

	/**
	 * Inicializa la lista de objetos Usuario.
	 * 
	 * @param listUsuario
	 *            lista de objetos usuario.
	 */
	public void setListUsuario(ArrayList<Usuario> listUsuario) {
		this.listUsuario = listUsuario;
	}

	/**
	 * Obtiene el mensaje.
	 * 
	 * @return String mensaje.
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * Inicializa el mensaje.
	 * 
	 * @param msg
	 *            String mensjae.
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Obtiene la opcion de busqueda.
	 * 
	 * @return String opcion.
	 */
	public String getOption() {
		return option;
	}

	/**
	 * Inicializa valor de la opcion de busqueda.
	 * 
	 * @param option
	 *            String opcion de busqueda.
	 */
	public void setOption(String option) {
		this.option = option;
	}

	/**
	 * Metodo que inserta un usuario llamando otros metodos de validacion.
	 * 
	 * @return String "OK" si se ha insertado correctamente. "KO" si ha ocurrido
	 *         algun error.
	 */
	public String insertUsuario() {
		if (validateInsert()) {// Valida los campos vacios.
			if (validateDocumento()) {// Valida el Documento.
				if (validateDepartamento()) {// Valida el Departamento.
					if (validateLogin()) {// Valida el Login
						usuario.setLogin(login);// Guarda el usuario.
						usuario.setEstadoEnSistema("A");// Estado.
						if (usuarioDAO.insertUsuario(usuario)) {// Inserta al
																// usuario.
							msg = "El Usuario ha sido Insertado Correctamente.";// Mensaje
																				// Emergente.
							usuario.reset();// Limpia los capos.
							return "OK";
						}
						msg = "Ha Ocurrido un Error al Insertar el Usuario.";
						message = new MessageUtil(msg);
						return "KO";
					}
					msg = "Ha Ocurrido un Error al Validar el Usuario.";
					message = new MessageUtil(msg);
					addActionError(msg);// Mensaje debajo del campo.
					return "KO";
				}
				msg = "Ha Ocurrido un Error al Validar el Departamento.";
				message = new MessageUtil(msg);
				addActionError(msg);// Mensaje debajo del campo.
				return "KO";
			}
			msg = "Ha Ocurrido un Error al Validar el Documento.";
			message = new MessageUtil(msg);
			addActionError(msg);// Mensaje debajo del campo.
			return "KO";
		}
		msg = "Ha Ocurrido un Error al Validar el Formulario.";
		message = new MessageUtil(msg);
		addActionError(msg);// Mensaje debajo del campo.
		return "KO";
	}

	/**
	 * Registra un nuevo Usuario.
	 * 
	 * @return String "OK" si se ha insertado correctamente. "KO" si ha ocurrido
	 *         algun error.
	 */
	public String registerUsuario() {
		return insertUsuario();
	}

	/**
	 * Consulta un Usuario determinado, por medio del ID, el Login o un
	 * Parametro.
	 * 
	 * @return String "OK" Consulta Correcta. "KO" Ha Ocurrido un Error.
	 */
	public String selectUsuario() {
		if (validateSelect()) {// Valida los campos vacios.
			if (option.equals("Buscar por ID")) {
				usuario = usuarioDAO.selectUsuario(usuario.getIdUsuario());// Busca
																			// un
																			// Usuario
																			// por
																			// el
																			// ID.
				if (usuario != null) {
					listUsuario.add(usuario);
				}
			} else if (option.equals("Buscar por Usuario")) {// Buscar un Usuario
																// por el Login.
				if (login != null) {
					usuario = usuarioDAO.selectUsuario(login);// Busca por el
																// Login
					if (usuario != null) {
						listUsuario.add(usuario);
					}
				}
			} else {// Buscar por un parametro.
				listUsuario = usuarioDAO.selectByExample(usuario);
			}
			if (listUsuario.size() > 0) {
				usuario = listUsuario.get(0);
				msg = "El Usuario se ha Seleccionado Correctamente.";// Mensaje
																		// Emergente.
				return "OK";
			}
			usuario = null;
			msg = "Ha Ocurrido un Error al Consultar el Usuario.";
			addActionError(msg);// Mensaje debajo del campo.
			msg = "El Usuario no Existe.";
			addFieldError("", msg);
			message = new MessageUtil(msg);
			return "KO";
		}
		msg = "Ha Ocurrido un Error al Validar el Formulario.";
		message = new MessageUtil(msg);
		addActionError(msg);// Mensaje debajo del campo.
		return "KO";
	}

	/**
	 * Consulta todos los Usuarios.
	 * 
	 * @return String "OK" Consulta Correcta. "KO" Ha Ocurrido un Error.
	 */
	public String selectAllUsuario() {
		listUsuario = usuarioDAO.selectAll();// Consulta todos los Usuarios
		if (listUsuario.size() > 0) {
			msg = "Los Usuarios se ha Seleccionado Correctamente.";
			return "OK";
		}
		msg = "Ha Ocurrido un Error al Seleccionar los Usuarios.";
		message = new MessageUtil(msg);
		return "KO";
	}

	/**
	 * Consulta un Usuario de acuerdo a los Paramentros del ejemplo.
	 * 
	 * @return String "OK" Consulta correcta. "KO" Hubo un error.
	 */
	public String selectByExampleUsuario() {
		if (validateExample()) {// Valida Cuantos campos estan Vacios.
			listUsuario = usuarioDAO.selectByExample(usuario);// Consulta
																// basandose en
																// los
																// parametros.
			if (listUsuario.size() > 0) {
				msg = "El Usuario se ha Seleccionado Correctamente.";
				return "OK";
			}
			msg = "No Existen Usuarios con esas Caracteristicas.";
			message = new MessageUtil(msg);
			return "KO";
		}
		msg = "Todos los Campos estan Vacios.";
		return selectAllUsuario();// Consulta todos los usuarios.
	}

	/**
	 * Elimina a un Usuario.
	 * 
	 * @return String "OK" Consulta correcta. "KO" Hubo un error.
	 */
	public String deleteUsuario() {
		msg = "Desea Eliminar el Usuario??";
		if (message.showConfirmationMessage(msg) != -1) {// Mensaje con confirmacion o aceptacion.
			if (usuarioDAO.deleteUsuario(usuario)) {
				msg = "El Usuario ha sido Eliminado Correctamente.";
				message = new MessageUtil(msg);
				usuario.reset();
				return "OK";
			}
			msg = "Ha Ocurrido un Error al Eliminar el Usuario.";
			message = new MessageUtil(msg);
			return "KO";
		}
		msg = "Processo Abortado.";// Eliminacion fue abortada.
		return "KO";
	}

	/**
	 * Modifica un usuario.
	 * 
	 * @return String "OK" Consulta correcta. "KO" Hubo un error.
	 */
	public String updateUsuario() {
		msg = "Desea Modificar el Usuario??";
		if (message.showConfirmationMessage(msg) != -1) {// Mensaje con confirmacion o aceptacion.
			DepartamentoDAO depDAO = new DepartamentoDAO();
			Departamento dep = depDAO.selectDepartamentoCod(usuario
					.getDepartamento().getCodigoDepartamento());
			usuario.setDepartamento(dep);// Selecciona al departamento.
			if (usuarioDAO.updateUsuario(usuario)) {// Actualiza al Usuario.
				msg = "El Usuario ha sido Modificado Correctamente.";
				message = new MessageUtil(msg);
				return "OK";
			}
			msg = "Ha Ocurrido un Error al Modificado el Usuario.";
			message = new MessageUtil(msg);
			return "KO";
		}
		msg = "Processo Abortado.";// Modificacion fue abortada.
		return "KO";
	}

	/**
	 * Bloquea a un Usuario.
	 * 
	 * @return String "OK" Consulta correcta. "KO" Hubo un error.
	 */
	public String lockUsuario() {
		msg = "Desea Bloquear el Usuario??";
		if (message.showConfirmationMessage(msg) != -1) {// Mensaje con confirmacion o aceptacion.
			usuario.setEstadoEnSistema("B");
			if (usuarioDAO.updateUsuario(usuario)) {
				msg = "El Usuario ha sido Modificado Correctamente.";
				message = new MessageUtil(msg);
				return "OK";
			}
			msg = "Ha Ocurrido un Error al Modificado el Usuario.";
			message = new MessageUtil(msg);
			return "KO";
		}
		msg = "Processo Abortado.";// Modificacion fue abortada.
		return "KO";
	}

	/**
	 * Desbloquea a un Usuario.
	 * 
	 * @return String "OK" Consulta correcta. "KO" Hubo un error.
	 */
	public String unlockUsuario() {
		msg = "Desea desbloquear el Usuario??";
		if (message.showConfirmationMessage(msg) != -1) {// Mensaje con confirmacion o aceptacion.
			usuario.setEstadoEnSistema("A");
			if (usuarioDAO.updateUsuario(usuario)) {
				msg = "El Usuario ha sido Modificado Correctamente.";
				message = new MessageUtil(msg);
				return "OK";
			}
			msg = "Ha Ocurrido un Error al Modificado el Usuario.";
			message = new MessageUtil(msg);
			return "KO";
		}
		msg = "Processo Abortado.";// Modificacion fue abortada.
		return "KO";
	}

	/**
	 * Genera un nuevo Password para un Usuario y registra la incidencia.
	 * 
	 * @return String "OK" Consulta correcta. "KO" Hubo un error.
	 */
	public String updateAutoLogin() {
		msg = "Desea Modificar el Password??";
		if (message.showConfirmationMessage(msg) != -1) {// Mensaje con confirmacion o aceptacion.
			String pass = RandomStringUtils.random(8, 0, 0, true, true, null,
					new SecureRandom());
			login = loginDAO.selectLogin(usuario.getLogin().getUsuario());// Se
																			// obtiene
																			// la
																			// login
																			// del
																			// usuario.
			Date d = new Date();
			if (login != null) {
				login.setDataPassWord(d);
				login.setPassword(pass);
			}
			if (login != null && loginDAO.updateLogin(login)) {// Actualiza el login.
				message = new MessageUtil("El Nuevo Password es: " + pass);// Mensaje
																			// Emergente.
				Incidencia inci = new Incidencia();
				inci.setOrigen("A");
				inci.setDestino(Integer.toString(usuario.getIdUsuario()));
				inci.setAsunto("Password");
				inci.setIncidencia("Password Perdido.");
				inci.setEstado("C");
				inci.setDataApertura(d);
				inci.setRespuesta("Password Generado correctamente.");
				inci.setDataCierre(d);
				IncidenciaDAO inciDAO = new IncidenciaDAO();
				if (inciDAO.insertIncidencia(inci)) {
					msg = "Password Generado Correctamente.";
				} else {
					msg = "No se ha podido Generear la Incidencia.";
				}
				return "OK";
			}
			msg = "No se ha podido Generar el Password.";
			message = new MessageUtil(msg);
			return "KO";
		}
		msg = "Processo Abortado.";// Modificacion fue abortada.
		return "KO";
	}

	/**
	 * Genera el PDF de un Usuario en especifico.
	 * 
	 * @return String "OK" Consulta correcta. "KO" Hubo un error.
	 */
	public String printUsuario() {
		if (usuario != null) {// Verifica si el Usuario tiene datos.
			new ObjectPdf(usuario);// Construye el PDF.
		} else {
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
		return "OK";
	}

	/**
	 * Imprime una lista de Usuarios.
	 * 
	 * @return String "OK" Consulta correcta. "KO" Hubo un error.
	 */
	public String printUsuarios() {
		if (selectByExampleUsuario().equals("OK")) {// Verifica si se
													// selecciono el Usuario.
			if (listUsuario != null) {// Verifica si la lista tiene algo.
				new ObjectPdf(listUsuario);// Genera el PDF.
			} else {
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
		} else {
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
		return "OK";
	}

	/**
	 * Imprime todos los Usuarios que existen.
	 * 
	 * @return String "OK" Consulta correcta. "KO" Hubo un error.
	 */
	public String printAllUsuarios() {
		if (selectAllUsuario().equals("OK")) {// Verifica si pudo consultar todos
												// los Usuarios.
			if (listUsuario != null) {// Verifica si tiene datos la lista de
										// Usuarios.
				new ObjectPdf(listUsuario);// Genera el PDF.
			} else {
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
		} else {
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
		return "OK";
	}

	/**
	 * Verifica los campos de Usuario y Password.
	 * 
	 * @return true caso los campos esten llenos. false caso los campos estan
	 *         vacios.
	 */
	private boolean validateTextfieldsLogin() {
		boolean bool = true;
		if (usuario.getLogin().getUsuario().equals("")) {// Comprueba el Login.
			addFieldError("", "Debe Introducir el Usuario.");
			bool = false;
		}
		if (usuario.getLogin().getPassword().equals("")) {// Comprueba el
															// Password.
			addFieldError("", "Debe Introducir el Password.");
			bool = false;
		}
		return bool;
	}

	/**
	 * Verifica el estado de un Usuario.
	 * 
	 * @return true caso el estado sea A, o sea, activo. false caso el estado
	 *         sea otro.
	 */
	private boolean validateStateUsuario() {
		if (usuario.getEstadoEnSistema().equals("A")) {// Verifica si esta activo
														// el Usuario.
			return true;
		}
		addFieldError("", "El Usuario esta Bloqueado.");
		return false;
	}

	/**
	 * Verifica si el Password es el correcto.
	 * 
	 * @return true caso el Password coincida con el de la BDD. false caso el
	 *         no coincida.
	 */
	private boolean validatePassword() {
		if (login.getPassword().equals(usuario.getLogin().getPassword())) {// Valida
																			// la
																			// Contraseña.
			final long MILLSECS_PER_DAY = 24 * 60 * 60 * 1000; // Codigo para
																// millisegundos
																// por día.

			Date now = new Date();
			Date pass = login.getDataPassWord();
			long result = (now.getTime() - pass.getTime()) / MILLSECS_PER_DAY;// Obtiene
																				// la
																				// diferencia
																				// entre
																				// dos
																				// fechas.
			if (result > 365) {// Evalua si ha sido mas de un año desde el ultimo
								// cambio.
				addFieldError("", "El password esta Caducado.");
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Verifica los campos del formulario para poder insertar un Usuario.
	 * 
	 * @return true caso todos los campos llenos. false Algun campo vacio.
	 */
	private boolean validateInsert() {
		boolean bool = true;
		if (usuario.getDepartamento().getCodigoDepartamento().equals("")) {// Evalua
																			// el
																			// Departamento.
			addFieldError("", "El campo Departamento es Obligatorio");
			bool = false;
		}
		if (usuario.getPersona().getDocumento().getNumeroDocumento().equals("")) {// Evalua
																					// el
																					// Documento.
			addFieldError("", "El campo Documento es Obligatorio");
			bool = false;
		}
		if (usuario.getLogin().getUsuario().equals("")) {// Evalua el Usuario.
			addFieldError("", "El campo Usuario es Obligatorio");
			bool = false;
		}
		if (usuario.getLogin().getPassword().equals("")) {// Evalua el Password.
			addFieldError("", "El campo Password es Obligatorio");
			bool = false;
		}
		if (usuario.getEmailUsuario().equals("")) {// Evalua el Correo.
			addFieldError("", "El campo Email es Obligatorio");
			bool = false;
		}
		if (usuario.getTelefonoUsuario().equals("")) {// Evalua el telefono.
			addFieldError("", "El campo Telefono es Obligatorio");
			bool = false;
		}
		return bool;
	}

	/**
	 * Valida el Documento con el que se hará el registro, esto indica que tiene
	 * que existir el documento y la persona asociada al documento.
	 * 
	 * @return true caso exista el documento y la persona. false caso contrario.
	 */
	private boolean validateDocumento() {
		DocumentoDAO docDAO = new DocumentoDAO();
		Documento doc = docDAO.selectDocumento(usuario.getPersona()
				.getDocumento());// Selecciona al Documento.
		if (doc != null) {
			PersonaDAO perDAO = new PersonaDAO();
			Persona per = perDAO.selectPersona(doc);// Selecciona a la Persona.
			if (per != null) {
				usuario.setIdUsuario(per.getIdPersona());
				usuario.setPersona(per);
				msg = "El Documento se ha Seleccionado Correctamente.";
				return true;
			}
			msg = "Ha ocurrido un Error al seleccionar la usuario.";
			addFieldError("", msg);
			return false;
		}
		msg = "El Documento no Existe.";
		addFieldError("", msg);
		return false;
	}

	/**
	 * Metodo que se encarga de validar el departamento.
	 * 
	 * @return true caso existad el departamento. false caso contrario.
	 */
	private boolean validateDepartamento() {
		DepartamentoDAO depDAO = new DepartamentoDAO();
		Departamento dep = depDAO.selectDepartamentoCod(usuario
				.getDepartamento().getCodigoDepartamento());// Selecciona el
															// departamento.
		if (dep != null) {
			usuario.setDepartamento(dep);
			msg = "El Departamento se ha Seleccionado Correctamente.";
			return true;
		}
		msg = "El Departamento no Existe.";
		addFieldError("", msg);
		return false;
	}

	/**
	 * Verifica si el Login de un Usuario esta libre.
	 * 
	 * @return true caso no exista. false caso ya exista.
	 */
	private boolean validateLogin() {
		Login log = loginDAO.selectLogin(usuario.getLogin());
		if (log != null) {// Comprueba si el Login del USuario existe.
			msg = "El Usuario ya Existe.";
			addFieldError("", msg);
			return false;
		}
		login = usuario.getLogin();// Almacena al usuario entidad temporal.
		Date d = new Date();// Generara la fehca del password.
		login.setDataPassWord(d);
		msg = "El Login esta Libre.";
		return true;
	}

	/**
	 * Metodo que valida todos los campos son llenados para poder localizar el
	 * Usuario.
	 * 
	 * @return true caso al menos uno de los campos esten llenos. false caso
	 *         contrario.
	 */
	private boolean validateSelect() {
		boolean bool = true;
		usuario.onlyParameter(option);// Deja activado un unico campo de
										// selecion.
		if (option.equals("Buscar por ID") && usuario.getIdUsuario() == null) {// Evaluara
																				// el
																				// ID
																				// del
																				// Usuario.
			addFieldError("", "Introduzca el ID.");
			bool = false;
		}
		if (option.equals("Buscar por Usuario")) {// Evalua el Usuario.
			if (usuario.getLogin().getUsuario().equals("")) {
				addFieldError("", "Introduzca el Usuario.");
				bool = false;
			} else {
				login = loginDAO.selectLogin(usuario.getLogin().getUsuario());
				if (login != null) {
					usuario.setLogin(login);
				} else {
					addFieldError("", "El Usuario no Existe.");
					bool = false;
				}
			}
		}
		if (option.equals("Buscar por Telefono")) {
			if (usuario.getTelefonoUsuario().equals("")) {// Evalua el Telefono.
				addFieldError("", "Introduzca el Telefono.");
				bool = false;
			}
		}
		if (option.equals("Buscar por Email")) {
			if (usuario.getEmailUsuario().equals("")) {// Evalua el Email.
				addFieldError("", "Introduzca el Email.");
				bool = false;
			}
		}
		return bool;
	}

	/**
	 * Metodo que valida si todos los campos de Usuario estan vacios.
	 * 
	 * @return true caso contrario. false caso todos los campos esten vacios.
	 */
	private boolean validateExample() {
		boolean bool = true;
		int n = 0;
		if (usuario.getTipoUsuario().equals("")) {// Verifica si
													// el
													// campo
													// esta
													// vacio.
			n++;
			usuario.setTipoUsuario(null);
		}
		if (usuario.getEstadoEnSistema().equals("")) {// Verifica si
														// el
														// campo
														// esta
														// vacio.
			n++;
			usuario.setEstadoEnSistema(null);
		}
		if (usuario.getDepartamento().getCodigoDepartamento().equals("")) {// Verifica
																			// si
																			// el
																			// campo
																			// esta
																			// vacio.
			n++;
			usuario.setDepartamento(null);
		}
		if (n == 3) {// Si todos estan vacios sale error.
			bool = false;
		}
		return bool;
	}

	/**
	 * Pantalla para seleccionar un Usuario.
	 * 
	 * @return "PANTALLA" caso exito.
	 */
	public String screenSelectUsuario() {
		usuario.reset();
		return "PANTALLA";
	}

	/**
	 * Pantalla para actualizar un Usuario.
	 * 
	 * @return "PANTALLA" caso exito.
	 */
	public String screenUpdateUsuario() {
		return "PANTALLA";
	}

	/**
	 * Pantalla que selecciona un usuario por un ejemplo.
	 * 
	 * @return "PANTALLA" caso exito.
	 */
	public String screenSelectByExampleUsuario() {
		usuario.reset();
		return "PANTALLA";
	}

}
