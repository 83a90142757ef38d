/*
 * Drives the poster (Cartel) pages. A Cartel ties one Articulo to one Plantilla, and most actions
 * first resolve both parts against their DAOs before touching CartelDAO. The distinct tipo and
 * tamano values of all plantillas are loaded into listTipo and listTamano by listTypes. Most
 * actions call it so the view's selection lists are filled whatever the outcome. Validators do
 * double duty: they record field errors, and they also replace form data with stored entities or
 * fill listArticulo and listPlantilla for later steps. Results follow the same
 * "OK"/"KO"/"PANTALLA" names and msg texts as the article controller.
 */
package controller;

import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;

import java.util.ArrayList;
import java.util.Iterator;

import model.dao.ArticuloDAO;
import model.dao.CartelDAO;
import model.dao.PlantillaDAO;
import model.entities.Articulo;
import model.entities.Cartel;
import model.entities.Plantilla;
import model.pdf.ObjectPdf;
import model.util.MessageUtil;

public class CartelController extends ActionSupport implements ModelDriven<Cartel>{
	
	private Cartel cartel;
	private ArrayList<Cartel> listCartel;

	private CartelDAO cartelDAO;

	/**
	 * Filled by validateExamplePlantilla and read by selectByExampleCartel; it holds stale data
	 * unless that validator ran earlier in the same action.
	 */
	private ArrayList<Plantilla> listPlantilla;
	/**
	 * Filled by validateExampleArticulo or validateSelect; selectByExampleCartel iterates it only
	 * after validateExampleArticulo has refreshed it.
	 */
	private ArrayList<Articulo> listArticulo;

	private ArrayList<String> listTipo;
	private ArrayList<String> listTamano;
	

	private String option;

	private MessageUtil message;
	private String msg;

	public CartelController() {
		cartel = new Cartel();
		listCartel = new ArrayList<Cartel>();
		cartelDAO = new CartelDAO();

		listPlantilla = new ArrayList<Plantilla>();
		listArticulo = new ArrayList<Articulo>();

		listTipo = new ArrayList<String>();
		listTamano = new ArrayList<String>();
		
		option = null;

		message = new MessageUtil();
		msg = null;
	}

	public Cartel getModel() {
		return this.cartel;
	}

	public ArrayList<String> getListTipo() {
		return listTipo;
	}

	public void setListTipo(ArrayList<String> listTipo) {
		this.listTipo = listTipo;
	}

	public ArrayList<String> getListTamano() {
		return listTamano;
	}

	public void setListTamano(ArrayList<String> listTamano) {
		this.listTamano = listTamano;
	}

	public Cartel getCartel() {
		return cartel;
	}

	public void setCartel(Cartel cartel) {
		this.cartel = cartel;
	}

	public ArrayList<Cartel> getListCartel() {
		return listCartel;
	}

	public void setListCartel(ArrayList<Cartel> listCartel) {
		this.listCartel = listCartel;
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
	 * Walks every stored plantilla and appends each tamano and tipo not yet present, keeping
	 * first-seen order. The contains checks keep the lists free of repeats even when one request
	 * calls this twice, as printCarteles does through selectByExampleCartel.
	 */
	private void listTypes() {
		PlantillaDAO planDAO = new PlantillaDAO();
		ArrayList<Plantilla> listPlan = planDAO.selectAll();
		
		Iterator it = listPlan.listIterator();
		
		while (it.hasNext()) {
			Plantilla plan = (Plantilla) it.next();
			if (!listTamano.contains(plan.getTamano())) {
				listTamano.add(plan.getTamano());
			}
			if (!listTipo.contains(plan.getTipo())) {
				listTipo.add(plan.getTipo());
			}
		}
	}
  
	/**
	 * Validation resolves the plantilla to its stored row. The articulo is then looked up. If none
	 * matches, the form articulo is inserted, and its result is not checked. Otherwise the stored
	 * one replaces it, so the cartel references persisted data.
	 */
	public String insertCartel() {
		listTypes();
		if (validateInsert()) {
			ArticuloDAO artDAO = new ArticuloDAO();
			Articulo art = artDAO.selectArticulo(cartel.getArticulo());
			if (art == null) {
				artDAO.insertArticulo(cartel.getArticulo());
			} else {
				cartel.setArticulo(art);
			}
			// A false result from the DAO is reported to the user as a duplicate cartel.
			if (cartelDAO.insertCartel(cartel)) {
				msg = "El Cartel ha sido Insertado Correctamente.";
				cartel = new Cartel();
				return "OK";
			} else {
				msg = "El Cartel Ya Existe.";
				message = new MessageUtil(msg);
				return "KO"; 
			}
		}else {
			msg = "Ha Ocurrido un Error al Validar el Formulario.";
			message = new MessageUtil(msg);
			addActionError(msg);
			return "KO";
		}
	}
	
	/**
	 * Needs only the cartel ID; a null ID yields both an action error and a field error asking for
	 * it.
	 */
	public String selectCartelID() {
		listTypes();
		if (cartel.getIdCartel() != null) {
			cartel = cartelDAO.selectCartel(cartel.getIdCartel());
			if (cartel != null) {
				msg = "El Cartel se ha Seleccionado Correctamente.";
				return "OK";
			}else {
				msg = "El Cartel no Existe.";
				message = new MessageUtil(msg);
				addActionError(msg);
				return "KO";
			}
		}else {
			msg = "Ha Ocurrido un Error al Validar el Formulario..";
			message = new MessageUtil(msg);
			addActionError(msg);
			addFieldError("","Introduzca el ID");
			return "KO";
		}
	}

	/**
	 * validateSelect replaces the form's articulo and plantilla with stored ones, so the DAO
	 * lookup is by resolved entities; a miss keeps the form cartel as the model.
	 */
	public String selectCartel() {
		listTypes();
		if (validateSelect()) {
			Cartel car = cartelDAO.selectCartel(cartel);
			if (car != null) {
				cartel = car;
				msg = "El Cartel se ha Seleccionado Correctamente.";
				return "OK";
			}else {
				msg = "El Cartel no Existe.";
				message = new MessageUtil(msg);
				addActionError(msg);
				return "KO";
			}
		}else {
			msg = "Ha Ocurrido un Error al Validar el Formulario.";
			message = new MessageUtil(msg);
			addActionError(msg);
			return "KO";
		}
	}
	
	public String selectAllCartel() {

		listCartel = cartelDAO.selectAll();		

		if (listCartel.size() > 0) {
			msg = "Los Cartels se ha Seleccionado Correctamente.";
			return "OK";
		}else {
			msg = "La base de datos de Cartels esta Vacia.";
			message = new MessageUtil(msg);
			return "KO";
		}
	}

	/**
	 * Builds a union of carteles. It first gathers matches for each article from the article
	 * filters, then adds matches for each plantilla from the plantilla filters, skipping carteles
	 * already collected. Matches are appended to the existing listCartel. If neither filter group
	 * had any value, it falls back to selectAllCartel.
	 */
	public String selectByExampleCartel() {
		listTypes();
		boolean bool = false;
		if (validateExampleArticulo()) {
			Iterator it = listArticulo.listIterator();
			while (it.hasNext()) {
				Cartel car = cartelDAO.selectCartel((Articulo)it.next());
				if (car != null) {
					listCartel.add(car);
				}
			}
			bool = true;
		}
		if (validateExamplePlantilla()) {
			Iterator it = listPlantilla.listIterator();
			while (it.hasNext()) {
				Cartel car = cartelDAO.selectCartel((Plantilla)it.next());
				// The contains check relies on Cartel equality, so a cartel found through both its
				// article and its plantilla is listed once.
				if (car != null && !listCartel.contains(car)) {
					listCartel.add(car);
				}
			}			
			bool = true;
		}
		if (bool) {
			if (listCartel.size() > 0) {
				msg = "El Cartel se ha Seleccionado Correctamente.";
				return "OK";
			}else {
				msg = "No hay ningun cartel Con estas Caracteristicas.";
				message = new MessageUtil(msg);
				return "KO";
			}
		}else {
			msg = "Todos los Campos estan Vacios.";
			return selectAllCartel();
		}
	}

	public String deleteCartel() {
		msg = "Desea Eliminar el Cartel??";
		// Any confirmation result other than -1 deletes; -1 aborts without calling the DAO.
		if (message.showConfirmationMessage(msg)!=-1) {
			if (cartelDAO.deleteCartel(cartel)) {
				msg = "El Cartel ha sido Eliminado Correctamente.";
				message = new MessageUtil(msg);
				cartel = new Cartel();
				return "OK" ;
			} else {
				msg = "Ha Ocurrido un Error al Eliminar el Cartel.";
				message = new MessageUtil(msg);
				return "KO" ;
			}
		}else {
			msg = "Processo Abortado.";
			return "KO";
		}
	}

	public String updateCartel() {
		listTypes();
		msg = "Desea Modificar el Cartel??";
		if (message.showConfirmationMessage(msg)!=-1) {
			
			// Replaces the form plantilla with the one the DAO returns for its values before the
			// update is sent.
			PlantillaDAO planDAO = new PlantillaDAO();
			Plantilla plan = planDAO.selectPlantilla(cartel.getPlantilla());
			cartel.setPlantilla(plan);
			if (cartelDAO.updateCartel(cartel)) {
				msg  = "El Cartel ha sido Modificado Correctamente.";
				message = new MessageUtil(msg);
				return "OK";
			} else {
				msg  = "Ha Ocurrido un Error al Modificado el Cartel.";
				message = new MessageUtil(msg);
				return "KO";
			}
		}else {
			msg = "Processo Abortado.";
			return "KO";
		}
	}
	
	public String printCartel() {
		if (cartel != null) {
			new ObjectPdf(cartel);
			return "OK";
		}else {
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	}
	
	/**
	 * Filtering comes from selectByExampleCartel, so empty filters print all carteles; only an
	 * "OK" outcome builds the PDF.
	 */
	public String printCarteles() {
		if (selectByExampleCartel().equals("OK")) {
			if (listCartel != null) {
				new ObjectPdf(listCartel);
				return "OK";
			}else {
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
		}else {
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	} 
	
	public String printAllCarteles() {

		if (selectAllCartel().equals("OK")) {
			if (listCartel != null) {
				new ObjectPdf(listCartel);
				return "OK";
			}else {
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
		}else {
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	}
	
	/**
	 * Calls both validators unconditionally, instead of using &&, so article and plantilla field
	 * errors are all reported in one pass.
	 */
	private boolean validateInsert() {
		boolean bool = true;
		if (!validateArticulo()) {
			bool = false;
		}
		if (!validatePlantilla()) {
			bool = false;
		}
		return bool;
	}

	/**
	 * Mirrors the article insert checks on the nested articulo. Descripcion1, Descripcion2, Precio
	 * and Ean are required. Empty Descripcion3 and CodInterno become null.
	 */
	private boolean validateArticulo() {
		boolean bool = true;		
		if (cartel.getArticulo().getDescripcion1().equals("")) {
			addFieldError("","El campo Descripcion 1 es Obligatorio");
			bool = false;
		}
		if (cartel.getArticulo().getDescripcion2().equals("")) {
			addFieldError("","El campo Descripcion 2 es Obligatorio");
			bool = false;
		}		
		if (cartel.getArticulo().getDescripcion3().equals("")) {
			cartel.getArticulo().setDescripcion3(null);
		}
		if (cartel.getArticulo().getPrecio() == null) {
			addFieldError("","El campo Precio es Obligatorio");
			bool = false;
		}
		if (cartel.getArticulo().getEan().equals("")) {
			addFieldError("","El campo Ean es Obligatorio");
			bool = false;
		}
		if (cartel.getArticulo().getCodInterno().equals("")) {
			cartel.getArticulo().setCodInterno(null);
		}
		return bool;
	}

	/**
	 * Once tipo and tamano are both present, the plantilla must exist in storage. On a hit the
	 * stored plantilla replaces the form one, so later steps carry its full data. On a miss the
	 * nested plantilla is reset, which clears the form values.
	 */
	private boolean validatePlantilla() {
		boolean bool = true;

		if (cartel.getPlantilla().getTipo().equals("")) {
			addFieldError("","El campo Tipo es Obligatorio");
			bool = false;
		}
		if (cartel.getPlantilla().getTamano().equals("")) {
			addFieldError("","El campo Tama\u00f1o es Obligatorio");
			bool = false;
		}
		if (bool) {
			PlantillaDAO planDAO = new PlantillaDAO();
			Plantilla plan = planDAO.selectPlantilla(cartel.getPlantilla());
			if (plan != null) {
				cartel.setPlantilla(plan);
				return true;
			}else {
				addFieldError("","La Plantilla No Existe.");
				cartel.getPlantilla().reset();
				return false;
			}
		}
		return bool;
	}

	/**
	 * The plantilla check always runs first, so its errors are kept even when the article part
	 * succeeds. The article is found by ID when one is given. Otherwise it is found by example
	 * from EAN, CodInterno and Tecla. n counts the missing ID plus each empty field, so n == 4
	 * means nothing identifies the article. For example, only EAN given gives n = 3, which queries
	 * by example and takes the first match.
	 */
	private boolean validateSelect() {
		boolean bool = true;
		int n = 0;
		if (!validatePlantilla()) {
			bool = false;
		}
		
		if (cartel.getArticulo().getIdArticulo() == null) {
			n++;
			if (cartel.getArticulo().getEan().equals("")) {
				n++;
				cartel.getArticulo().setEan(null);
			}
			if (cartel.getArticulo().getCodInterno().equals("")) {
				n++;
				cartel.getArticulo().setCodInterno(null);
			}
			if (cartel.getArticulo().getTecla() == null) {
				n++;
			}
			if (n != 4) {
				ArticuloDAO artDAO = new ArticuloDAO();
				listArticulo = artDAO.selectByExample(cartel.getArticulo());
				if (listArticulo.size() > 0) {
					cartel.setArticulo(listArticulo.get(0));
				}else {
					
					addFieldError("","El Articulo No Existe.");
					cartel.getArticulo().reset();
					bool = false;
				}
			}else {
				addFieldError("","Todos los campos Referentes a Articulo estan Vacios.");
				cartel.getArticulo().reset();
				bool = false;
			}
		}else {
			ArticuloDAO artDAO = new ArticuloDAO();
			Articulo art = artDAO.selectArticulo(cartel.getArticulo().getIdArticulo());
			// The early return keeps whatever the plantilla check decided; a found article does
			// not turn a failed plantilla into success.
			if (art != null) {
				cartel.setArticulo(art);
				return bool;
			}else {
				addFieldError("","El Articulo No Existe.");
				cartel.getArticulo().reset();
				bool = false;
			}
		}
		return bool;
	}
	
	/**
	 * Treats "0" in tamano or tipo as no selection and nulls it. The query runs unless both are
	 * "0". For example, tamano "0" with a real tipo gives p = 1 and searches by tipo alone.
	 */
	private boolean validateExamplePlantilla() {
		int p = 0;
		if (cartel.getPlantilla().getTamano().equals("0")) {
			cartel.getPlantilla().setTamano(null);
			p++;
		}
		if (cartel.getPlantilla().getTipo().equals("0")) {
			cartel.getPlantilla().setTipo(null);
			p++;
		}
		if (p < 2) {
			PlantillaDAO planDAO = new PlantillaDAO();
			listPlantilla = planDAO.selectByExample(cartel.getPlantilla());
			return true;
		}
		return false;
	}
  
	/**
	 * Same six-field emptiness count as the article example search. Any non-empty field, n < 6,
	 * triggers the lookup that refills listArticulo for selectByExampleCartel.
	 */
	private boolean validateExampleArticulo() {
		int n = 0;
		if (cartel.getArticulo().getUnidad().equals("")) {
			n++;
			cartel.getArticulo().setUnidad(null);
		}
		if (cartel.getArticulo().getDescripcion1().equals("")) {
			n++;
			cartel.getArticulo().setDescripcion1(null);
		}
		if (cartel.getArticulo().getDescripcion2().equals("")) {
			n++;
			cartel.getArticulo().setDescripcion2(null);
		}
		if (cartel.getArticulo().getDescripcion3().equals("")) {
			n++;
			cartel.getArticulo().setDescripcion3(null);
		}	
		if (cartel.getArticulo().getPrecio() == null) {
			n++;
		}
		if (cartel.getArticulo().getPrecioOferta() == null) {  
			n++;
		}
		if (n < 6) {
			ArticuloDAO artDAO = new ArticuloDAO();
			listArticulo = artDAO.selectByExample(cartel.getArticulo());
			return true;
		}
		return false;
	}

	/**
	 * Clears the model and reloads the selection lists so the search screen starts empty but with
	 * tipo and tamano choices.
	 */
	public String screenSelectCartel() {
		cartel = new Cartel();
		listTypes();
		return "PANTALLA";
	}

	/**
	 * Keeps the current model, unlike the search screens, and only refreshes the selection lists.
	 */
	public String screenInsertCartel() {
		listTypes();
		return "PANTALLA";
	}

	
	public String screenUpdateCartel() {
		listTypes();
		return "PANTALLA";
	}

	public String screenSelectByExampleCartel() {
		cartel = new Cartel();
		listTypes();
		return "PANTALLA";
	}
}
