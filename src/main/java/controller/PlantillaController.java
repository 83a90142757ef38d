package controller;

import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;

import java.util.ArrayList;

import model.dao.PlantillaDAO;
import model.entities.Plantilla;
import model.pdf.ObjectPdf;
import model.util.MessageUtil;

/**
 * Controlador de la tabla Plantilla.
 */
public class PlantillaController extends ActionSupport implements
		ModelDriven<Plantilla> {
	// ATRIBUTOS

	private Plantilla plantilla;
	private ArrayList<Plantilla> listPlantilla;
	private String option;
	private MessageUtil message;
	private PlantillaDAO plantillaDAO;
	private String msg;

	public Plantilla getModel() {
		return plantilla;
	}

	public Plantilla getPlantilla() {
		return plantilla;
	}

	public void setPlantilla(Plantilla plantilla) {
		this.plantilla = plantilla;
	}

	public ArrayList<Plantilla> getListPlantilla() {
		return listPlantilla;
	}

	public void setListPlantilla(ArrayList<Plantilla> listPlantilla) {
		this.listPlantilla = listPlantilla;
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
	public PlantillaController() {
		plantilla = new Plantilla();
		listPlantilla = new ArrayList<Plantilla>();
		option = null;
		message = new MessageUtil();
		plantillaDAO = new PlantillaDAO();
		msg = null;
	}

	/**
	 * Inserta una Plantilla en la BD.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String insertPlantilla() {
		if (validateInsert()) {
			if (plantillaDAO.insertPlantilla(plantilla)) {
				plantilla = new Plantilla();
				msg = "La Plantilla ha sido Insertado Correctamente.";
				return "OK";
			} else {
				msg = "Ha Ocurrido un Error al Insertar la Plantilla.";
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
	 * Selecciona una Plantilla en la BD segun la opcion elegida.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String selectPlantilla() {
		if (validateSelect()) {
			if (option.equals("Buscar por ID")) {
				plantilla = plantillaDAO.selectPlantilla(plantilla.getIdPlantilla());
				if (plantilla != null) {
					listPlantilla.add(plantilla);
				}
			} else {
				listPlantilla = plantillaDAO.selectByExample(plantilla);
			}
			if (listPlantilla.size() > 0) {
				plantilla = listPlantilla.get(0);
				msg = "El Plantilla se ha Seleccionado Correctamente.";
				return "OK";
			} else {
				msg = "El Plantilla no Existe.";
				message = new MessageUtil(msg);
				addActionError(msg);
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
	 * Selecciona Todas las Plantillas.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String selectAllPlantilla() {
		listPlantilla = plantillaDAO.selectAll();
		if (listPlantilla.size() > 0) {
			msg = "Los Plantillas se ha Seleccionado Correctamente.";
			return "OK";
		} else {
			msg = "La base de datos de Plantillas esta Vacia.";
			message = new MessageUtil(msg);
			return "KO";
		}
	}

	/**
	 * Selecciona las Plantillas que coinciden con el Ejemplo.
	 * Si todos los campos estan vacios, selecciona todas.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String selectByExamplePlantilla() {
		if (validateExample()) {
			listPlantilla = plantillaDAO.selectByExample(plantilla);
			if (listPlantilla.size() > 0) {
				msg = "El Plantilla se ha Seleccionado Correctamente.";
				return "OK";
			} else {
				msg = "No Existen Plantillas con esas Caracteristicas.";
				message = new MessageUtil(msg);
				return "KO";
			}
		} else {
			msg = "Todos los Campos estan Vacios.";
			return selectAllPlantilla();
		}
	}

	/**
	 * Elimina una Plantilla en la BD.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String deletePlantilla() {
		msg = "Desea Eliminar la Plantilla??";
		if (message.showConfirmationMessage(msg) != -1) {
			if (plantillaDAO.deletePlantilla(plantilla)) {
				msg = "El Plantilla ha sido Eliminado Correctamente.";
				message = new MessageUtil(msg);
				plantilla = new Plantilla();
				return "OK";
			} else {
				msg = "Ha Ocurrido un Error al Eliminar la Plantilla.";
				message = new MessageUtil(msg);
				return "KO";
			}
		} else {
			msg = "Processo Abortado.";
			return "KO";
		}
	}

	/**
	 * Actualiza una Plantilla en la BD.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String updatePlantilla() {
		msg = "Desea Modificar la Plantilla??";
		if (message.showConfirmationMessage(msg) != -1) {
			if (plantillaDAO.updatePlantilla(plantilla)) {
				msg = "El Plantilla ha sido Modificado Correctamente.";
				message = new MessageUtil(msg);
				return "OK";
			} else {
				msg = "Ha Ocurrido un Error al Modificado la Plantilla.";
				message = new MessageUtil(msg);
				return "KO";
			}
		} else {
			msg = "Processo Abortado.";
			return "KO";
		}
	}

	/**
	 * Imprime la Plantilla actual.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String printPlantilla() {
		if (plantilla != null) {
			new ObjectPdf(plantilla);
			return "OK";
		} else {
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	}

	/**
	 * Imprime las Plantillas seleccionadas por Ejemplo.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String printPlantillas() {
		if (selectByExamplePlantilla().equals("OK")) {
			if (listPlantilla != null) {
				new ObjectPdf(listPlantilla);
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
	 * Imprime Todas las Plantillas de la BD.
	 * 
	 * @return String: "OK" o "KO"
	 */
	public String printAllPlantillas() {
		if (selectAllPlantilla().equals("OK")) {
			if (listPlantilla != null) {
				new ObjectPdf(listPlantilla);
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
	 * Valida los datos de Plantilla cuando Insertamos.
	 * 
	 * @return boolean: false si falta un campo o la Plantilla ya existe
	 */
	private boolean validateInsert() {
		if (plantilla.getTipo().equals("")) {
			addFieldError("", "El campo Tipo es Obligatorio");
			return false;
		} else if (plantilla.getTamano().equals("")) {
			addFieldError("", "El campo Tamaño es Obligatorio");
			return false;
		} else {
			Plantilla plan = plantillaDAO.selectPlantilla(plantilla);
			if (plan != null) {
				addFieldError("", "La Plantilla Ya Existe.");
				plantilla = new Plantilla();
				return false;
			}
		}
		return true;
	}

	/**
	 * Valida los datos de Plantilla cuando Buscamos.
	 * 
	 * @return boolean
	 */
	private boolean validateSelect() {
		boolean bool = true;
		plantilla.onlyParameter(option);
		if (option.equals("Buscar por ID")) {
			if (plantilla.getIdPlantilla() == null) {
				addFieldError("", "Introduzca el ID");
				bool = false;
			}
		}
		if (option.equals("Buscar Tipo/Tamaño")) {
			if (plantilla.getTipo().equals("")) {
				addFieldError("", "Introduzca el Tipo");
				bool = false;
			}
			if (plantilla.getTamano().equals("")) {
				addFieldError("", "Introduzca el Tamano");
				bool = false;
			}
		}
		return bool;
	}

	/**
	 * Valida los datos de Plantilla cuando seleccionamos por Ejemplo.
	 * Los campos vacios se ponen a null.
	 * 
	 * @return boolean: false si todos los campos estan vacios
	 */
	private boolean validateExample() {
		boolean bool = true;
		int n = 0;
		if (plantilla.getTipo().equals("")) {
			n = n + 1;
			plantilla.setTipo(null);
		}
		if (plantilla.getTamano().equals("")) {
			n = n + 1;
			plantilla.setTamano(null);
		}
		if (n == 2) {
			bool = false;
		}
		return bool;
	}

	/**
	 * Carga la pantalla de Buscar.
	 * 
	 * @return String: "PANTALLA"
	 */
	public String screenSelectPlantilla() {
		plantilla = new Plantilla();
		return "PANTALLA";
	}

	/**
	 * Carga la pantalla de Modificar.
	 * 
	 * @return String: "PANTALLA"
	 */
	public String screenUpdatePlantilla() {
		return "PANTALLA";
	}

	/**
	 * Carga la pantalla de Seleccionar por Ejemplo.
	 * 
	 * @return String: "PANTALLA"
	 */
	public String screenSelectByExamplePlantilla() {
		plantilla = new Plantilla();
		return "PANTALLA";
	}

}
