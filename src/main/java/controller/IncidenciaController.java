/*
 * Struts 2 action for incidents (Incidencia): it creates them, finds them by id or by example for
 * administrators, responsables and ordinary users, closes and deletes them, and prints them to
 * PDF. Request parameters fill the model object through ModelDriven and also fill the dest, ori
 * and option fields. The validate helpers then rewrite the model's origin and destination into
 * stored codes, "A", "R" or a user id as a decimal string, before IncidenciaDAO queries with it.
 * Each action leaves a status text in msg and returns "OK", "KO", or "PANTALLA" for screen setup;
 * the print actions rerun the matching search before building an ObjectPdf. The logged-in user
 * comes from the session attribute "usuario", a login name resolved through LoginDAO and
 * UsuarioDAO.
 */
package controller;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import model.dao.IncidenciaDAO;
import model.dao.LoginDAO;
import model.dao.UsuarioDAO;
import model.entities.Incidencia;
import model.entities.Login;
import model.entities.Usuario;
import model.pdf.ObjectPdf;
import model.util.MessageUtil;

public class IncidenciaController extends ActionSupport implements 
ModelDriven<Incidencia>{
	/**
	 * Model object filled from request parameters; actions replace it with a fresh instance to
	 * clear the form, with a loaded record, or with null after a failed lookup, so readers of
	 * getIncidencia can see null.
	 */
	private Incidencia incidencia = new Incidencia();
	/**
	 * Results of the list and by-example searches; each search replaces it with the DAO's list,
	 * and the list print actions pass it to ObjectPdf.
	 */
	private ArrayList<Incidencia> listIncidencia = 
			new ArrayList<Incidencia>();
	private IncidenciaDAO incidenciaDAO = new IncidenciaDAO();
	/**
	 * User loaded by getCurrentUser from the session login; null until an action that calls it has
	 * run.
	 */
	private Usuario current = null;
	/**
	 * Destination kind chosen in the form: "Administrador", "Responsable", empty for no filter in
	 * searches, or any other value meaning the model's destino holds a login name to resolve.
	 */
	private String dest = null;
	/**
	 * Origin kind for searches, taking the same values as dest, with the model's origen holding
	 * the login name in the last case.
	 */
	private String ori = null;
	/**
	 * Side filtered by the list actions: "Origen" filters on origin, any other value filters on
	 * destination.
	 */
	private String option = null;
	/**
	 * The no-arg instance is the one asked for confirmation in delete and close; failure paths
	 * replace it with a MessageUtil built from the failure text.
	 */
	private MessageUtil message = new MessageUtil();
	/**
	 * Last status text, exposed to views through getMsg.
	 */
	private String msg = null;

	/**
	 * ModelDriven hook: Struts pushes this object onto the value stack so form parameters bind
	 * onto the Incidencia instead of onto the action.
	 */
	@Override
	public Incidencia getModel() {
		return incidencia;
	}

	public Incidencia getIncidencia() {
		return incidencia;
	}

	public void setIncidencia(Incidencia incidencia) {
		this.incidencia = incidencia;
	}

	public ArrayList<Incidencia> getListIncidencia() {
		return listIncidencia;
	}

	public void setListIncidencia(ArrayList<Incidencia> listIncidencia) {
		this.listIncidencia = listIncidencia;
	}

	public Usuario getCurrent() {
		return current;
	}

	public void setCurrent(Usuario current) {
		this.current = current;
	}

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getDest() {
		return dest;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	public String getOri() {
		return ori;
	}

	public void setOri(String ori) {
		this.ori = ori;
	}

	/**
	 * Validation also rewrites origin and destination into stored codes, so it must run before the
	 * DAO insert; the record is then given estado "A" and the current time as its opening date. On
	 * success the model is replaced with an empty one so the form returns blank; on DAO failure
	 * the entered data is kept for the redisplayed form.
	 */
	public String insertIncidencia(){
		if(validateInsert()){
			incidencia.setEstado("A");
			Date d = new Date();
			incidencia.setDataApertura(d);
			if(incidenciaDAO.insertIncidencia(incidencia)){
				msg = "La Incidencia ha sido Insertada Correctamente.";
				incidencia = new Incidencia();
				return "OK";
			}else{
				msg = "Ha Ocurrido un Error al Insertar la Incidencia.";
				message = new MessageUtil(msg);
				return "KO";
			}
		}else{
			// A validation failure clears the entered data; the specific reasons are already field
			// errors added by validateInsert.
			incidencia = new Incidencia();
			msg = "Ha Ocurrido un Error al Validar el Formulario.";
			message = new MessageUtil(msg);
			addActionError(msg);
			return "KO";
		}
	}

	/**
	 * Only the id is required; a null id adds an unnamed field error and stops the lookup.
	 */
	private boolean validateSelect(){
		if(incidencia.getIdIncidencia() == null){
			addFieldError("", "Introduzca el ID");
			return false;
		}else{
			return true;
		}
	}
	
	public String selectIncidencia(){
		if(validateSelect()){
			Incidencia inci = 
					incidenciaDAO.selectIncidencia(incidencia.getIdIncidencia());
			if(inci != null){
				incidencia = inci;
				msg = "La Incidencia se ha Seleccionado Correctamente.";
				return "OK";
			}
			else {
				// The model becomes null on failure, so a later printIncidencia has nothing to
				// print. The action error keeps the first text, while msg and the field error end
				// with the second.
				incidencia = null;
				msg = "Ha Ocurrido un Error al Consultar la Incidencia.";
				addActionError(msg);
				msg = "La Incidencia no Existe.";
				addFieldError("", msg);
				message = new MessageUtil(msg);
				return "KO";
			}	
		}else{
			incidencia = null;
			msg = "Ha Ocurrido un Error al Validar el Formulario.";
			message = new MessageUtil(msg);
			addActionError(msg);
			return "KO";
		}
	}

	/**
	 * Lists incidents whose origin (option "Origen") or otherwise whose destination is the
	 * administrator code "A"; a fresh model is used so leftover form values do not narrow the
	 * example query.
	 */
	public String selectAdmIncidencia(){
		incidencia = new Incidencia();
		if(option.equals("Origen")){
			incidencia.setOrigen("A");
		}else{
			incidencia.setDestino("A");
		}
		listIncidencia = incidenciaDAO.selectByExample(incidencia);
		// An empty result is reported as "KO", which the print actions treat as nothing to print.
		if(listIncidencia.size() > 0){
			msg = "La Incidencia se ha Seleccionado Correctamente.";
			return "OK";
		}
		else{
			msg = "No Existe una Incidencia con esas Caracteristicas.";
			message = new MessageUtil(msg);
			return "KO";
		}
	}

	public String selectAllIncidencia(){
		listIncidencia = incidenciaDAO.selectAll();
		if(listIncidencia.size() > 0){
			msg = "Las Incidencias se ha Seleccionado Correctamente.";
			return "OK";
		}
		else{
			msg = "La base de datos de Incidencias esta Vacia.";
			message = new MessageUtil(msg);
			return "KO";
		}
	}

	/**
	 * validateExample first normalises the form (empty fields become null, names become codes or
	 * ids), so only the filled fields act as filters.
	 */
	public String selectByExampleIncidencia(){
		if(validateExample()){
			listIncidencia = incidenciaDAO.selectByExample(incidencia);
			if(listIncidencia.size() > 0){
				msg = "La Incidencia se ha Seleccionado Correctamente.";
				return "OK";
			}
			else{
				incidencia = new Incidencia();
				msg = "No Existe una Incidencia con esas Caracteristicas.";
				message = new MessageUtil(msg);
				return "KO";
			}
		}else{
			msg = "Todos los Campos estan Vacios.";
			message = new MessageUtil(msg);
			addActionError(msg);
			return "KO";
		}
	}

	/**
	 * Asks for confirmation first; any answer other than -1 goes ahead and deletes whatever record
	 * the model holds at that moment.
	 */
	public String deleteIncidencia(){
		msg = "Desea Eliminar el Incidencia??";
		if(message.showConfirmationMessage(msg) != -1){
			if(incidenciaDAO.deleteIncidencia(incidencia)){
				msg = "La Incidencia ha sido Eliminado Correctamente.";
				message = new MessageUtil(msg);
				incidencia = new Incidencia();
				return "OK";
			}else{
				msg = "Ha Ocurrido un Error al Eliminar la Incidencia.";
				message = new MessageUtil(msg);
				return "KO";
			}
		}else{
			msg = "Processo Abortado.";
			return "KO";
		}
	}
	
	/**
	 * Prints the single incident left in the model by a select action; after a failed select the
	 * model is null and "KO" is returned.
	 */
	public String printIncidencia(){
		if(incidencia != null){
			new ObjectPdf(incidencia);
			return "OK";
		}else{
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	}

	/**
	 * Each list print reruns its search with the current form values and builds the PDF only when
	 * that search returned "OK", which already means the list is non-empty.
	 */
	public String printIncidencias(){
		if(selectByExampleIncidencia().equals("OK")){
			if(listIncidencia != null){
				new ObjectPdf(listIncidencia);
				return "OK";
			}else{
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
		}else{
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	}
	
	public String printAllIncidencias(){
		if(selectAllIncidencia().equals("OK")){
			if(listIncidencia != null){
				new ObjectPdf(listIncidencia);
				return "OK";
			}else{
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
		}else{
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	}
	
	public String printAdmIncidencia(){
		if(selectAdmIncidencia().equals("OK")){
			if(listIncidencia != null){
				new ObjectPdf(listIncidencia);
				return "OK";
			}else{
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
		}else{
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	}
	
	public String printRespIncidencias(){
		if(selectByExampleRespIncidencia().equals("OK")){
			if(listIncidencia != null){
				new ObjectPdf(listIncidencia);
				return "OK";
			}else{
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
		}else{
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	}
	
	public String printUserIncidencias(){
		if(selectByExampleUserIncidencia().equals("OK")){
			if(listIncidencia != null){
				new ObjectPdf(listIncidencia);
				return "OK";
			}else{
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
		}else{
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	}
	
	/**
	 * Non-administrator lookups by id: the current user's id string, or the responsable code "R",
	 * must match the incident's origin or destination.
	 */
	public String selectUserIncidencia(){
		return selectTipoIncidencia(currentId());
	}
	
	public String selectRespIncidencia(){
		return selectTipoIncidencia("R");
	}
	
	/**
	 * Loads by id like selectIncidencia but accepts the incident only when destino or origen
	 * equals tipoUsuario; with tipoUsuario "7", an incident with origen "7" and destino "A" is
	 * returned, while one between "A" and "R" is rejected.
	 */
	private String selectTipoIncidencia(String tipoUsuario){
		if(validateSelect()){
			Incidencia inci = 
					incidenciaDAO.selectIncidencia(incidencia.getIdIncidencia());
			if(inci != null){
				if(inci.getDestino().equals(tipoUsuario) 
						|| inci.getOrigen().equals(tipoUsuario)){
					incidencia = inci;
					msg = "La Incidencia se ha Seleccionado Correctamente.";
					return "OK";
				}else{
					incidencia = null;
					msg = "Esta incidencia no esta Relacionada con Usted.";
					message = new MessageUtil(msg);
					addActionError(msg);
					return "KO";
				}
			}else {
				incidencia = null;
				msg = "Ha Ocurrido un Error al Consultar la Incidencia.";
				addActionError(msg);
				msg = "La Incidencia no Existe.";
				addFieldError("", msg);
				message = new MessageUtil(msg);
				return "KO";
			}	
		}else{
			incidencia = null;
			msg = "Ha Ocurrido un Error al Validar el Formulario.";
			message = new MessageUtil(msg);
			addActionError(msg);
			return "KO";
		}
	}
	
	/**
	 * Same as selectAdmIncidencia, but for the responsable code "R".
	 */
	public String selectRespIncidencias(){
		incidencia = new Incidencia();
		if(option.equals("Origen")){
			incidencia.setOrigen("R");
		}else{
			incidencia.setDestino("R");
		}
		listIncidencia = incidenciaDAO.selectByExample(incidencia);
		if(listIncidencia.size() > 0){
			msg = "La Incidencia se ha Seleccionado Correctamente.";
			return "OK";
		}
		else{
			msg = "No Existe una Incidencia con esas Caracteristicas.";
			message = new MessageUtil(msg);
			return "KO";
		}
	}
	
	/**
	 * Lists the current user's incidents by matching origen or destino against their id string,
	 * the form validateInsert stores for ordinary users.
	 */
	public String selectUserIncidencias(){
		incidencia = new Incidencia();
		if(option.equals("Origen")){
			incidencia.setOrigen(currentId());
		}else{
			incidencia.setDestino(currentId());
		}
		listIncidencia = incidenciaDAO.selectByExample(incidencia);
		if(listIncidencia.size() > 0){
			msg = "La Incidencia se ha Seleccionado Correctamente.";
			return "OK";
		}
		else{
			msg = "No Existe una Incidencia con esas Caracteristicas.";
			message = new MessageUtil(msg);
			return "KO";
		}
	}
	
	public String selectByExampleRespIncidencia(){
		if(validateRespExample()){
			listIncidencia = incidenciaDAO.selectByExample(incidencia);
			if(listIncidencia.size() > 0){
				msg = "La Incidencia se ha Seleccionado Correctamente.";
				return "OK";
			}
			else{
				incidencia = new Incidencia();
				msg = "No Existe una Incidencia con esas Caracteristicas.";
				message = new MessageUtil(msg);
				return "KO";
			}
		}else{
			msg = "Todos los Campos estan Vacios.";
			message = new MessageUtil(msg);
			addActionError(msg);
			return "KO";
		}
	}
	
	public String selectByExampleUserIncidencia(){
		if(validateUserExample()){
			listIncidencia = incidenciaDAO.selectByExample(incidencia);
			if(listIncidencia.size() > 0){
				msg = "La Incidencia se ha Seleccionado Correctamente.";
				return "OK";
			}
			else{
				incidencia = new Incidencia();
				msg = "No Existe una Incidencia con esas Caracteristicas.";
				message = new MessageUtil(msg);
				return "KO";
			}
		}else{
			msg = "Todos los Campos estan Vacios.";
			message = new MessageUtil(msg);
			addActionError(msg);
			return "KO";
		}
	}
	
	/**
	 * After validation and confirmation, the record is written as the form left it (including
	 * respuesta) through updateIncidencia; any estado value comes from the submitted model.
	 */
	public String closeIncidencia(){
		if(validateClose()){
			msg = "Desea Modificar el Incidencia??";
			if(message.showConfirmationMessage(msg) != -1){
				if(incidenciaDAO.updateIncidencia(incidencia)){
					msg = "El Incidencia ha sido Modificado Correctamente.";
					message = new MessageUtil(msg);
					return "OK";
				}else{
					msg = "Ha Ocurrido un Error al Modificado la Incidencia.";
					message = new MessageUtil(msg);
					return "KO";
				}
			}else{
				msg = "Processo Abortado.";
				return "KO";
			}
		}else{
			msg = "Ha Ocurrido un Error al Validar el Formulario.";
			message = new MessageUtil(msg);
			return "KO";
		}
	}
	
	/**
	 * The destination is resolved first: "Administrador" and "Responsable" become "A" and "R", and
	 * any other dest means the model's destino holds a login name, which is replaced by that
	 * user's id. Problems are collected as field errors rather than stopping at the first one.
	 */
	private boolean validateInsert(){
		boolean bool = true;
		if(dest.equals("Administrador")){
			incidencia.setDestino("A");
		}else if(dest.equals("Responsable")){
			incidencia.setDestino("R");
		}else{
			LoginDAO loginDAO = new LoginDAO();
			Login log = loginDAO.selectLogin(incidencia.getDestino());
			if(log != null){
				UsuarioDAO userDAO = new UsuarioDAO();
				Usuario user = userDAO.selectUsuario(log);
				incidencia.setDestino(Integer.toString(user.getIdUsuario()));
			}else{
				addFieldError("", "El usuario Destino no Existe.");
				bool = false;
			}
		}
		// The origin is not read from the form. It is the session login, mapped to "A" or "R" by
		// the user's type or else to the user id; a user with id 42 whose type is neither gives
		// origen "42".
		Map session = ActionContext.getContext().getSession();
		String usuarioSesion = (String) session.get("usuario");
		incidencia.setOrigen(usuarioSesion != null ? usuarioSesion : "");
		if(incidencia.getOrigen().equals("")){
			addFieldError("", "El campo Origen es Obligatorio.");
 			bool = false;
		}else{
			LoginDAO loginDAO = new LoginDAO();
			Login log = loginDAO.selectLogin(incidencia.getOrigen());
			if(log != null){
				UsuarioDAO userDAO = new UsuarioDAO();
				Usuario user = userDAO.selectUsuario(log);
				if(user.getTipoUsuario().equals("A")){
					incidencia.setOrigen("A");
				}else if(user.getTipoUsuario().equals("R")){
					incidencia.setOrigen("R");
				}else{
					incidencia.setOrigen(Integer.toString(user.getIdUsuario()));
				}
			}else{
				addFieldError("", "El usuario Origen no Existe.");
				bool = false;
			}
		}
		// Asunto and the incident text are mandatory; these checks run even after earlier
		// failures, so every error is shown at once.
		if(incidencia.getAsunto().equals("")){
			addFieldError("", "El campo Asunto es Obligatorio.");
			bool = false;
		}
		if(incidencia.getIncidencia().equals("")){
			addFieldError("", "El campo Incidencia es Obligatorio.");
			bool = false;
		}
		return bool;
	}

	/**
	 * A closing needs a non-empty answer and is refused when estado is already "C"; the answer
	 * check comes first, so only one error is reported.
	 */
	private boolean validateClose(){
		if(incidencia.getRespuesta().equals("")){
			addFieldError("", "Debe Introducir una Respuesta.");
			return false;
		}else if(incidencia.getEstado().equals("C")){
			addFieldError("", "La Incidencia Ya esta Cerrada.");
			return false;
		}
		return true;
	}
	
	/**
	 * Builds the search example for a responsable. Incidencia and respuesta are cleared so the
	 * free text never filters. n counts unused criteria out of six: estado, destination, origin,
	 * asunto, opening date and closing date; n reaching 6 means nothing was filled.
	 */
	private boolean validateRespExample(){
		boolean bool = true;
		int n = 0;
		incidencia.setIncidencia(null);
		incidencia.setRespuesta(null);
		if(incidencia.getEstado().equals("")){
			incidencia.setEstado(null);
			n++;
		}
		// When a destination other than the responsable is chosen, origen is forced to "R", which
		// keeps the search within incidents sent by the responsable.
		if(dest.equals("")){
			incidencia.setDestino(null);
			n++;
		}else if(dest.equals("Administrador")){
			incidencia.setDestino("A");
			incidencia.setOrigen("R");
		}else if(dest.equals("Responsable")){
			incidencia.setDestino("R");
		}else{
			incidencia.setOrigen("R");
			if(incidencia.getDestino().equals("")){
				addFieldError("", "Debe introducir el Usuario Destino.");
				bool = false;
			}else{
				LoginDAO loginDAO = new LoginDAO();
				Login log = loginDAO.selectLogin(incidencia.getDestino());
				if(log != null){
					UsuarioDAO userDAO = new UsuarioDAO();
					Usuario user = userDAO.selectUsuario(log);
					incidencia.setDestino(Integer.toString(user.getIdUsuario()));
				}else{
					addFieldError("", "El usuario Destino no Existe.");
					bool = false;
				}
			}
		}
		// The origin branch runs after the destination branch and can overwrite it. With ori
		// empty, an origen already set above is kept: dest "Administrador" and ori "" give origen
		// "R", destino "A". With ori "Administrador", destino becomes "R" whatever dest chose.
		if(ori.equals("")){
			incidencia.setOrigen(incidencia.getOrigen().equals("") ? null : incidencia.getOrigen());
			n++;
		}else if(ori.equals("Administrador")){
			incidencia.setOrigen("A");
			incidencia.setDestino("R");
		}else if(ori.equals("Responsable")){
			incidencia.setOrigen("R");
		}else{
			incidencia.setDestino("R");
			if(incidencia.getOrigen().equals("")){
				addFieldError("", "Debe introducir el Usuario Origen.");
				bool = false;
			}else{
				LoginDAO loginDAO = new LoginDAO();
				Login log = loginDAO.selectLogin(incidencia.getOrigen());
				if(log != null){
					UsuarioDAO userDAO = new UsuarioDAO();
					Usuario user = userDAO.selectUsuario(log);
					incidencia.setOrigen(Integer.toString(user.getIdUsuario()));
				}else{
					addFieldError("", "El usuario Origen no Existe.");
					bool = false;
				}
			}
		}
		if(incidencia.getAsunto().equals("")){
			incidencia.setAsunto(null);
			n++;
		}
		if(incidencia.getDataApertura() == null){
			n++;
		}
		if(incidencia.getDataCierre() == null){
			n++;
		}
		// Only asunto filled leaves estado, destination, origin and both dates unused, so n = 5
		// and the search proceeds.
		if(n == 6){
			addFieldError("", "Rellene almenos algun Campo.");
			bool = false;
		}
		return bool;
	}
	
	/**
	 * Same scheme as validateRespExample, but the forced side is the current user's id, so each
	 * choice keeps the search between that user and the chosen party.
	 */
	private boolean validateUserExample(){
		boolean bool = true;
		int n = 0;
		String u = currentId();
		incidencia.setIncidencia(null);
		incidencia.setRespuesta(null);
		if(incidencia.getEstado().equals("")){
			incidencia.setEstado(null);
			n++;
		}
		if(dest.equals("")){
			incidencia.setDestino(null);
			n++;
		}else if(dest.equals("Administrador")){
			incidencia.setDestino("A");
			incidencia.setOrigen(u);
		}else if(dest.equals("Responsable")){
			incidencia.setOrigen(u);
			incidencia.setDestino("R");
		}else{
			incidencia.setOrigen(u);
			if(incidencia.getDestino().equals("")){
				addFieldError("", "Debe introducir el Usuario Destino.");
				bool = false;
			}else{
				LoginDAO loginDAO = new LoginDAO();
				Login log = loginDAO.selectLogin(incidencia.getDestino());
				if(log != null){
					UsuarioDAO userDAO = new UsuarioDAO();
					Usuario user = userDAO.selectUsuario(log);
					incidencia.setDestino(Integer.toString(user.getIdUsuario()));
				}else{
					addFieldError("", "El usuario Destino no Existe.");
					bool = false;
				}
			}
		}
		if(ori.equals("")){
			incidencia.setOrigen(incidencia.getOrigen().equals("") ? null : incidencia.getOrigen());
			n++;
		}else if(ori.equals("Administrador")){
			incidencia.setOrigen("A");
			incidencia.setDestino(u);
		}else if(ori.equals("Responsable")){
			incidencia.setOrigen("R");
			incidencia.setDestino(u);
		}else{
			incidencia.setDestino(u);
			if(incidencia.getOrigen().equals("")){
				addFieldError("", "Debe introducir el Usuario Origen.");
				bool = false;
			}else{
				LoginDAO loginDAO = new LoginDAO();
				Login log = loginDAO.selectLogin(incidencia.getOrigen());
				if(log != null){
					UsuarioDAO userDAO = new UsuarioDAO();
					Usuario user = userDAO.selectUsuario(log);
					incidencia.setOrigen(Integer.toString(user.getIdUsuario()));
				}else{
					addFieldError("", "El usuario Origen no Existe.");
					bool = false;
				}
			}
		}
		if(incidencia.getAsunto().equals("")){
			incidencia.setAsunto(null);
			n++;
		}
		if(incidencia.getDataApertura() == null){
			n++;
		}
		if(incidencia.getDataCierre() == null){
			n++;
		}
		if(n == 6){
			addFieldError("", "Rellene almenos algun Campo.");
			bool = false;
		}
		return bool;
	}
	
	/**
	 * Used by selectByExampleIncidencia: destination and origin are mapped independently with no
	 * side forced, so incidents between any two parties can be searched.
	 */
	private boolean validateExample(){
		boolean bool = true;
		int n = 0;
		incidencia.setIncidencia(null);
		incidencia.setRespuesta(null);
		if(incidencia.getEstado().equals("")){
			incidencia.setEstado(null);
			n++;
		}
		if(dest.equals("")){
			incidencia.setDestino(null);
			n++;
		}else if(dest.equals("Administrador")){
			incidencia.setDestino("A");
		}else if(dest.equals("Responsable")){
			incidencia.setDestino("R");
		}else{
			if(incidencia.getDestino().equals("")){
				addFieldError("", "Debe introducir el Usuario Destino.");
				bool = false;
			}else{
				LoginDAO loginDAO = new LoginDAO();
				Login log = loginDAO.selectLogin(incidencia.getDestino());
				if(log != null){
					UsuarioDAO userDAO = new UsuarioDAO();
					Usuario user = userDAO.selectUsuario(log);
					incidencia.setDestino(Integer.toString(user.getIdUsuario()));
				}else{
					addFieldError("", "El usuario Destino no Existe.");
					bool = false;
				}
			}
		}
		if(ori.equals("")){
			incidencia.setOrigen(null);
			n++;
		}else if(ori.equals("Administrador")){
			incidencia.setOrigen("A");
		}else if(ori.equals("Responsable")){
			incidencia.setOrigen("R");
		}else{
			if(incidencia.getOrigen().equals("")){
				addFieldError("", "Debe introducir el Usuario Origen.");
				bool = false;
			}else{
				LoginDAO loginDAO = new LoginDAO();
				Login log = loginDAO.selectLogin(incidencia.getOrigen());
				if(log != null){
					UsuarioDAO userDAO = new UsuarioDAO();
					Usuario user = userDAO.selectUsuario(log);
					incidencia.setOrigen(Integer.toString(user.getIdUsuario()));
				}else{
					addFieldError("", "El usuario Origen no Existe.");
					bool = false;
				}
			}
		}
		if(incidencia.getAsunto().equals("")){
			incidencia.setAsunto(null);
			n++;
		}
		if(incidencia.getDataApertura() == null){
			n++;
		}
		if(incidencia.getDataCierre() == null){
			n++;
		}
		if(n == 6){
			addFieldError("", "Rellene almenos algun Campo.");
			bool = false;
		}
		return bool;
	}
	
	/**
	 * Screen-setup actions return "PANTALLA" after giving the form a fresh model when one exists;
	 * a null model left by a failed lookup stays null.
	 */
	public String screenSelectIncidencia(){
		if(incidencia != null)
			incidencia = new Incidencia();
		return "PANTALLA";
	}

	public String screenSelectRespIncidencia(){
		if(incidencia != null)
			incidencia = new Incidencia();
		return "PANTALLA";
	}
	
	public String screenSelectAdmIncidencia(){
		if(incidencia != null)
			incidencia = new Incidencia();
		return "PANTALLA";
	}
	
	public String screenSelectUserIncidencia(){
		if(incidencia != null)
			incidencia = new Incidencia();
		return "PANTALLA";
	}
	
	public String screenSelectAdmIncidencias(){
		if(incidencia != null)
			incidencia = new Incidencia();
		return "PANTALLA";
	}
	
	public String screenSelectUserIncidencias(){
		if(incidencia != null)
			incidencia = new Incidencia();
		return "PANTALLA";
	}
	
	public String screenSelectRespIncidencias(){
		if(incidencia != null)
			incidencia = new Incidencia();
		return "PANTALLA";
	}
	
	public String screenSelectByExampleIncidencia(){
		if(incidencia != null)
			incidencia = new Incidencia();
		return "PANTALLA";
	}

	/**
	 * Loads the session user into current so the insert screen can read it through getCurrent.
	 */
	public String screenInsertIncidencia(){
		getCurrentUser();
		return "PANTALLA";
	}
	
	/**
	 * Resolves the session attribute "usuario" as a login name to a Login and then to a Usuario;
	 * current is overwritten on every call.
	 */
	private void getCurrentUser(){
		Map session = ActionContext.getContext().getSession();
		LoginDAO logDAO = new LoginDAO();
		Login log = logDAO.selectLogin((String) session.get("usuario"));
		UsuarioDAO userDAO = new UsuarioDAO();
		current = userDAO.selectUsuario(log);
	}

	/**
	 * Returns the session user's id as a decimal string, so id 7 gives "7", the same form ids take
	 * in origen and destino.
	 */
	private String currentId(){
		getCurrentUser();
		return Integer.toString(current.getIdUsuario());
	}
}
