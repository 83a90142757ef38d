package controller;

import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;

import java.util.ArrayList;
import java.util.Iterator;

import model.dao.DocumentoDAO;
import model.dao.PersonaDAO;
import model.entities.Documento;
import model.entities.Persona;
import model.pdf.ObjectPdf;
import model.util.MessageUtil;

/**
 * Controlador de la tabla Persona.
 */
public class PersonaController extends ActionSupport implements
		ModelDriven<Persona> {
	private Persona persona;
	private ArrayList<Persona> listPersona;
	private PersonaDAO personaDAO;
	private Integer currentUser;
	private String option;
	private MessageUtil message;
	private String msg;

	public Persona getModel() {
		return persona;
	}

	public Integer getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(Integer currentUser) {
		this.currentUser = currentUser;
	}

	public Persona getPersona() {
		return persona;
	}

	public void setPersona(Persona persona) {
		this.persona = persona;
	}

	public ArrayList<Persona> getListPersona() {
		return listPersona;
	}

	public void setListPersona(ArrayList<Persona> listPersona) {
		this.listPersona = listPersona;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	/**
	 * Constructor de la Class.
	 */
	public PersonaController() {
		persona = new Persona();
		listPersona = new ArrayList<Persona>();
		personaDAO = new PersonaDAO();
		option = null;
		currentUser = null;
		message = new MessageUtil();
		msg = null;
	}

	/**
	 * Inserta una Persona en la BD.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String insertPersona() {
		if (validateInsert()) {
			if (personaDAO.insertPersona(persona)) {
				msg = "La Persona ha sido Insertada Correctamente.";
				persona = new Persona();
				return "OK";
			} else {
				msg = "Ha Ocurrido un Error al Insertar la Persona.";
				message = new MessageUtil(msg);
				return "KO";
			}
		} else {
			msg = "Ha Ocurrido un Error al Validar el Formulario.";
			message = new MessageUtil(msg);
			addActionError(msg);
			return "KO";
		}
	}

	/**
	 * Selecciona una Persona en la BD segun la opcion elegida.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String selectPersona() {
		if (validateSelect()) {
			if (option.equals("Buscar por ID")) {
				persona = personaDAO.selectPersona(persona.getIdPersona());
				if (persona != null) {
					listPersona.add(persona);
				}
			} else if (option.equals("Buscar por Documento")) {
				DocumentoDAO docDAO = new DocumentoDAO();
				Documento doc = docDAO.selectDocumento(persona.getDocumento());
				if (doc != null) {
					persona = personaDAO.selectPersona(doc);
					if (persona != null) {
						persona.setDocumento(doc);
						listPersona.add(persona);
					}
				}
			} else {
				listPersona = personaDAO.selectByExample(persona);
			}
			if (listPersona.size() > 0) {
				persona = listPersona.get(0);
				msg = "La Persona se ha Seleccionado Correctamente.";
				return "OK";
			} else {
				persona = null;
				msg = "Ha Ocurrido un Error al Consultar la Persona.";
				addActionError(msg);
				msg = "La Persona no Existe.";
				addFieldError("", msg);
				message = new MessageUtil(msg);
				return "KO";
			}
		} else {
			persona = null;
			msg = "Ha Ocurrido un Error al Validar el Formulario.";
			message = new MessageUtil(msg);
			addActionError(msg);
			return "KO";
		}
	}

	/**
	 * Selecciona Todas las Personas.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String selectAllPersona() {
		listPersona = personaDAO.selectAll();
		if (listPersona.size() > 0) {
			msg = "Las Personas se ha Seleccionado Correctamente.";
			return "OK";
		} else {
			msg = "La base de datos de Personas esta Vacia.";
			message = new MessageUtil(msg);
			return "KO";
		}
	}

	/**
	 * Selecciona las Personas que coinciden con el Ejemplo.
	 * Si todos los campos estan vacios, selecciona todas.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String selectByExamplePersona() {
		if (validateExample()) {
			ArrayList<Persona> lp = personaDAO.selectByExample(persona);
			if(persona.getDocumento() != null) {
				// Filtra por el tipo de documento indicado
				Iterator<Persona> it = lp.listIterator();
				while (it.hasNext()) {
					Persona per = it.next();
					if (per.getDocumento().getTipoDocumento().equals(persona.getDocumento().getTipoDocumento())) {
						listPersona.add(per);
					}
				}
			} else {
				listPersona = lp;
			}
			if (listPersona.size() > 0) {
				msg = "La Persona se ha Seleccionado Correctamente.";
				return "OK";
			} else {
				msg = "No Existen Personas con esas Caracteristicas.";
				message = new MessageUtil(msg);
				return "KO";
			}
		} else {
			msg = "Estan todos los campos vacios.";
			return selectAllPersona();
		}
	}

	/**
	 * Elimina una Persona en la BD.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String deletePersona() {
		msg = "Desea Eliminar el Persona??";
		if (message.showConfirmationMessage(msg) != -1) {
			if (personaDAO.deletePersona(persona)) {
				msg = "La Persona ha sido Eliminado Correctamente.";
				message = new MessageUtil(msg);
				persona = new Persona();
				return "OK";
			} else {
				msg = "Ha Ocurrido un Error al Eliminar la Persona.";
				message = new MessageUtil(msg);
				return "KO";
			}
		} else {
			msg = "Processo Abortado.";
			return "KO";
		}
	}

	/**
	 * Actualiza una Persona en la BD.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String updatePersona() {
		msg = "Desea Modificar el Persona??";
		if (message.showConfirmationMessage(msg) != -1) {
			if (personaDAO.updatePersona(persona)) {
				msg = "El Persona ha sido Modificado Correctamente.";
				message = new MessageUtil(msg);
				return "OK";
			} else {
				msg = "Ha Ocurrido un Error al Modificado la Persona.";
				message = new MessageUtil(msg);
				return "KO";
			}
		} else {
			msg = "Processo Abortado.";
			return "KO";
		}
	}

	/**
	 * Imprime la Persona actual.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String printPersona() {
		if (persona != null) {
			new ObjectPdf(persona);
			return "OK";
		} else {
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	}

	/**
	 * Imprime las Personas seleccionadas por Ejemplo.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String printPersonas() {
		if (selectByExamplePersona().equals("OK")) {
			if (listPersona.size() > 0) {
				new ObjectPdf(listPersona);
				return "OK";
			} else {
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
		} else {
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	}

	/**
	 * Imprime Todas las Personas de la BD.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String printAllPersonas() {
		if (selectAllPersona().equals("OK")) {
			if (listPersona.size() > 0) {
				new ObjectPdf(listPersona);
				return "OK";
			} else {
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
		} else {
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	}

	/**
	 * Valida los datos de persona cuando Insertamos.
	 * 
	 * @return boolean:
	 */
	private boolean validateInsert() {
		boolean bool = true;
		if (persona.getDocumento().getNumeroDocumento().equals("")) {
			addFieldError("", "El campo Documento es Obligatorio");
			bool = false;
		}
		if (persona.getNombre().equals("")) {
			addFieldError("", "El campo Nombre es Obligatorio");
			bool = false;
		}
		if (persona.getApellido1().equals("")) {
			addFieldError("", "El campo Apellido 1 es Obligatorio");
			bool = false;
		}
		if (persona.getApellido2().equals("")) {
			addFieldError("", "El campo Apellido 2 es Obligatorio");
			bool = false;
		}
		if (persona.getTelefono().equals("")) {
			addFieldError("", "El campo Telefono es Obligatorio");
			bool = false;
		}
		if (persona.getEmail().equals("")) {
			addFieldError("", "El campo Email es Obligatorio");
			bool = false;
		}
		return bool;
	}

	/**
	 * Valida los datos de persona cuando Buscamos.
	 * 
	 * @return boolean:
	 */
	private boolean validateSelect() {
		boolean bool = true;
		persona.onlyParameter(option);
		if (option.equals("Buscar por ID")) {
			if (persona.getIdPersona() == null) {
				addFieldError("", "Introduzca el ID");
				bool = false;
			}
		}
		if (option.equals("Buscar por Documento")) {
			if (persona.getDocumento().getNumeroDocumento().equals("")) {
				addFieldError("", "Introduzca el Documento");
				bool = false;
			}
		}
		if (option.equals("Buscar por Telefono")) {
			if (persona.getTelefono().equals("")) {
				addFieldError("", "Introduzca el Telefono");
				bool = false;
			}
		}
		if (option.equals("Buscar por Email")) {
			if (persona.getEmail().equals("")) {
				addFieldError("", "Introduzca el Email");
				bool = false;
			}
		}
		return bool;
	}

	/**
	 * Valida los datos de persona cuando seleccionamos por Ejemplo.
	 * Los campos vacios se ponen a null.
	 * 
	 * @return boolean: false si todos los campos estan vacios
	 */
	private boolean validateExample() {
		boolean bool = true;
		int n = 0;
		if (persona.getIdioma().equals("")) {
			n = n + 1;
			persona.setIdioma(null);
		}
		if (persona.getDocumento().getTipoDocumento().equals("")) {
			n = n + 1;
			persona.setDocumento(null);
		}
		if (persona.getNombre().equals("")) {
			n = n + 1;
			persona.setNombre(null);
		}
		if (persona.getApellido1().equals("")) {
			n = n + 1;
			persona.setApellido1(null);
		}
		if (persona.getApellido2().equals("")) {
			n = n + 1;
			persona.setApellido2(null);
		}
		
		if (n == 5) {
			bool = false;
		}
		return bool;
	}

	/**
	 * Carga la pantalla de Buscar.
	 * 
	 * @return String: "PANTALLA"
	 */
	public String screenSelectPersona() {
		persona = new Persona();
		return "PANTALLA";
	}

	/**
	 * Carga la pantalla de Modificar.
	 * 
	 * @return String: "PANTALLA"
	 */
	public String screenUpdatePersona() {
		return "PANTALLA";
	}

	/**
	 * Carga la pantalla de Seleccionar por Ejemplo.
	 * 
	 * @return String: "PANTALLA"
	 */
	public String screenSelectByExamplePersona() {
		persona = new Persona();
		return "PANTALLA";
	}

}
