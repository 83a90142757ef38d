/*
 * Serves the article pages: each public action method works on one shared Articulo model, which
 * the ModelDriven contract exposes to form binding, and on the listArticulo result list. Each
 * action returns a result name. "OK" or "KO" report the outcome, and the screen* methods return
 * "PANTALLA". Actions leave a user-facing text in msg. Insert and select actions run a private
 * validator first, then call ArticuloDAO. Print actions reuse the select actions to fill the model
 * or list, then pass that data to ObjectPdf. On failure, most branches also build a MessageUtil
 * with the same text.
 */
package controller;

import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;

import java.util.ArrayList;

import model.dao.ArticuloDAO;
import model.entities.Articulo;
import model.pdf.ObjectPdf;
import model.util.MessageUtil;

/**
 * Result names are plain strings, so any new action must return "OK", "KO" or "PANTALLA" to match
 * the existing outcomes.
 */
public class ArticuloController extends ActionSupport implements ModelDriven<Articulo>{

	/**
	 * Model object bound to request fields; actions replace it with DAO results or a fresh
	 * instance, so getters must read it after the action runs.
	 */
	private Articulo articulo;
	private ArrayList<Articulo> listArticulo;

	private ArticuloDAO articuloDAO;

	private String option;

	private MessageUtil message;
	private String msg;

	public ArticuloController() {
		articulo = new Articulo();
		listArticulo = new ArrayList<Articulo>();
		articuloDAO = new ArticuloDAO();
		option = null;

		message = new MessageUtil();
		msg = null;
	}

	/**
	 * Returns the current field value, so swapping articulo inside an action changes what the view
	 * sees afterwards.
	 */
	public Articulo getModel() {
		return this.articulo;
	}

	public Articulo getArticulo() {
		return articulo;
	}

	public void setArticulo(Articulo articulo) {
		this.articulo = articulo;
	}

	public ArrayList<Articulo> getListArticulo() {
		return listArticulo;
	}

	public void setListArticulo(ArrayList<Articulo> listArticulo) {
		this.listArticulo = listArticulo;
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
	 * On success the model is reset to an empty Articulo so the form comes back blank; on a DAO
	 * failure the entered values stay for correction.
	 */
	public String insertArticulo() {
		if (validateInsert()) {
			if (articuloDAO.insertArticulo(articulo)) {
				msg = "El Articulo ha sido Insertado Correctamente.";
				articulo = new Articulo();
				return "OK";
			} else {
				msg = "Ha Ocurrido un Error al Insertar el Articulo.";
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
	 * The option text picks the lookup: "Buscar por ID" does a direct fetch, and every other
	 * option goes through selectByExample. The first hit becomes the model. A null fetch leaves
	 * the list empty, so the size check reports "no existe".
	 */
	public String selectArticulo() {
		if (validateSelect()) {
			if (option.equals("Buscar por ID")){
				articulo = articuloDAO.selectArticulo(articulo.getIdArticulo());
				if (articulo != null) {
					listArticulo.add(articulo);
				}
			}else {
				listArticulo = articuloDAO.selectByExample(articulo);
			}
			if (listArticulo.size() > 0) {
				articulo = listArticulo.get(0);
				msg = "El Articulo se ha Seleccionado Correctamente.";
				return "OK";
			}else {
				msg = "El Articulo no Existe.";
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

	public String selectAllArticulo() {

		// Replaces the list wholesale; the empty case is reported as an empty table with "KO".
		listArticulo = articuloDAO.selectAll();		

		if (listArticulo.size() > 0) {
			msg = "Los Articulos se ha Seleccionado Correctamente.";
			return "OK";
		}else {
			msg = "La base de datos de Articulos esta Vacia.";
			message = new MessageUtil(msg);
			return "KO";
		}
	}

	/**
	 * When validateExample finds every filter empty, this falls back to listing all articles. The
	 * final msg then comes from selectAllArticulo, overwriting the "campos vacios" text set just
	 * before.
	 */
	public String selectByExampleArticulo() {
		if (validateExample()) {
			listArticulo = articuloDAO.selectByExample(articulo);

			if (listArticulo.size() > 0) {
				System.out.println(listArticulo.toString()+" en el select");
				msg = "El Articulo se ha Seleccionado Correctamente.";
				return "OK";
			}else {
				msg = "Ha Ocurrido un Error al Seleccionar los Articulo.";
				message = new MessageUtil(msg);
				return "KO";
			}
		}else {
			System.out.println("pasa a select all");
			msg = "Todos los Campos estan Vacios.";
			return selectAllArticulo();
		}
	}

	public String deleteArticulo() {
		msg = "Desea Eliminar el Articulo??";
		// Any confirmation result other than -1 proceeds with the delete; -1 aborts with "Processo
		// Abortado".
		if (message.showConfirmationMessage(msg)!=-1) {
			if (articuloDAO.deleteArticulo(articulo)) {
				msg = "El Articulo ha sido Eliminado Correctamente.";
				message = new MessageUtil(msg);
				articulo = new Articulo();
				return "OK" ;
			} else {
				msg = "Ha Ocurrido un Error al Eliminar el Articulo.";
				message = new MessageUtil(msg);
				return "KO" ;
			}
		}else {
			msg = "Processo Abortado.";
			return "KO";
		}
	}

	public String updateArticulo() {
		msg = "Desea Modificar el Articulo??";
		// Same confirmation gate as delete; the current model, as bound from the form, is sent to
		// the DAO unchanged.
		if (message.showConfirmationMessage(msg)!=-1) {
			if (articuloDAO.updateArticulo(articulo)) {
				msg  = "El Articulo ha sido Modificado Correctamente.";
				message = new MessageUtil(msg);
				return "OK";
			} else {
				msg  = "Ha Ocurrido un Error al Modificado el Articulo.";
				message = new MessageUtil(msg);
				return "KO";
			}
		}else {
			msg = "Processo Abortado.";
			return "KO";
		}
	}
	
	public String printArticulo() {
		if (articulo != null) {
			new ObjectPdf(articulo);
			return "OK";
		}else {
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
	}
	
	/**
	 * Delegates filtering to selectByExampleArticulo, so empty filters print every article; only
	 * an "OK" outcome reaches ObjectPdf.
	 */
	public String printArticulos() {
		if (selectByExampleArticulo().equals("OK")) {
			System.out.println(listArticulo.toString() );
			if (listArticulo != null) {
				new ObjectPdf(listArticulo);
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
	
	public String printAllArticulos() {
		if (selectAllArticulo().equals("OK")) {
			if (listArticulo != null) {
				new ObjectPdf(listArticulo);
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
	 * All checks run without stopping early, so every missing field gets its own field error. The
	 * optional Descripcion3 and CodInterno have empty text turned into null rather than rejected.
	 */
	private boolean validateInsert() {
		boolean bool = true;
		
		if (articulo.getDescripcion1().equals("")) {
			addFieldError("","El campo Descripcion 1 es Obligatorio");
			bool = false;
		}
		if (articulo.getDescripcion2().equals("")) {
			addFieldError("","El campo Descripcion 2 es Obligatorio");
			bool = false;
		}		
		if (articulo.getDescripcion3().equals("")) {
			articulo.setDescripcion3(null);
		}
		if (articulo.getPrecio() == null) {
			addFieldError("","El campo Precio es Obligatorio");
			bool = false;
		}
		if (articulo.getEan().equals("")) {
			addFieldError("","El campo Ean es Obligatorio");
			bool = false;
		}
		if (articulo.getCodInterno().equals("")) {
			articulo.setCodInterno(null);
		}
		return bool;
	}
	
	/**
	 * Only the field matching the chosen option must be present. An option that matches none of
	 * the four texts passes validation.
	 */
	private boolean validateSelect() {
		boolean bool = true;
		articulo.onlyParameter(option);
		
		if (option.equals("Buscar por ID") && articulo.getIdArticulo() == null) {
			bool = false;
		}else {
			if (option.equals("Buscar por EAN") && articulo.getEan().equals("")) {
				bool = false;
			}else {
				if (option.equals("Buscar por SMS") && articulo.getCodInterno().equals("")) {
					bool = false;
				}else {
					if (option.equals("Buscar por Tecla") && articulo.getTecla() == null) {
						bool = false;
					}
				}
			}
		}
		return bool;
	}
  
	/**
	 * Counts which of the six filter fields are empty and nulls empty texts. It fails only when
	 * all six are empty. For example, only Precio given gives n = 5, which passes.
	 */
	private boolean validateExample() {
		boolean bool = true;
		int n = 0;
		if (articulo.getUnidad().equals("") ) {
			n++;
			articulo.setUnidad(null);
		}
		if (articulo.getDescripcion1().equals("") ) {
			n++;
			articulo.setDescripcion1(null);
		}
		if (articulo.getDescripcion2().equals("")) {
			n++;
			articulo.setDescripcion2(null);
		}
		if (articulo.getDescripcion3().equals("")) {
			n++;
			articulo.setDescripcion3(null);
		}	
		if (articulo.getPrecio() == null) {
			n++;
		}
		if (articulo.getPrecioOferta() == null) {
			n++;
		}
		if (n==6) {
			bool = false;
		}
		return bool;
	}
	
	/**
	 * Resets the model so the search screen opens without values left from a previous action.
	 */
	public String screenSelectArticulo() {
		articulo = new Articulo();
		return "PANTALLA";
	}

	public String screenUpdateArticulo() {
		return "PANTALLA";
	}

	public String screenSelectByExampleArticulo() {
		articulo = new Articulo();
		return "PANTALLA";
	}
}
