/*
 * Handles Struts actions for Documento records. The framework fills the documento model from the
 * request through getModel, and each action method validates it, calls DocumentoDAO and answers
 * with OK, KO or PANTALLA. listDocumento carries search results, msg carries the user text, and
 * the action and field errors carry the validation outcome. The print actions run a select first
 * and hand the model or list to ObjectPdf. The screen methods open forms, and two of the three
 * first reset the model to a blank Documento.
 */
package controller;

import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;

import java.util.ArrayList;

import model.dao.DocumentoDAO;
import model.entities.Documento;
import model.pdf.ObjectPdf;
import model.util.MessageUtil;

@SuppressWarnings("serial")
public class DocumentoController extends ActionSupport implements ModelDriven<Documento>{

	private Documento documento = new Documento();
	/**
	 * Collects the results. An ID search appends to it, while the example and full searches
	 * replace it with the DAO list.
	 */
	private ArrayList<Documento> listDocumento = new ArrayList<Documento>();
	private DocumentoDAO documentoDAO = new DocumentoDAO();
	/**
	 * Holds the search mode, which must be non-null before selectDocumento runs. It is matched
	 * against "Buscar por ID", "Buscar por Identificacion" and "Buscar por Tipo Documento".
	 */
	private String option = null;
	private MessageUtil message = new MessageUtil();
	private String msg = null;
	
	// Devolver Datos
		public Documento getModel(){
			return this.documento;
		}
		
		public Documento getDocumento() {
			return documento;
		}


		public void setDocumento(Documento documento) {
			this.documento = documento;
		}


		public ArrayList<Documento> getListDocumento() {
			return listDocumento;
		}


		public void setListDocumento(ArrayList<Documento> listDocumento) {
			this.listDocumento = listDocumento;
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

		@Override
		public String toString() {
			return "DocumentoController{" + documento.toString() + '}';
		}

		public String insertDocumento(){
		
			// Both number and type must be filled, and each empty field adds its own field error
			// before KO is returned.
			if(validateInsert()){
				if(documentoDAO.insertDocumento(documento)){
					msg = "El Documento ha sido Insertado Correctamente.";	
					documento = new Documento();			
					return "OK";
				}
				msg = "Ha Ocurrido un Error al Insertar el Documento.";
				message = new MessageUtil(msg);	
				return "KO";
			}
			msg = "Ha Ocurrido un Error al Validar el Formulario.";
			message = new MessageUtil(msg);	
			addActionError(msg);
			return "KO";
		}

		public String selectDocumento(){
				
			if(validateSelect()){
				if(option.equals("Buscar por ID")){
					// The ID lookup replaces the model directly, and a found record is added to
					// listDocumento so that both search paths finish with the result in the list.
					documento = documentoDAO.selectDocumento(documento.getIdDocumento());
					if(documento != null){
						listDocumento.add(documento);
					}
				}else{
					listDocumento = documentoDAO.selectByExample(documento);
				}					
				// Whichever path ran, the first list entry becomes the model. For example, an
				// example search with three matches shows the first match and keeps all three in
				// listDocumento.
				if(listDocumento.size() > 0){
					documento = listDocumento.get(0);
					msg = "El Documento se ha Seleccionado Correctamente.";	
					return "OK";
				}
				msg = "El Documento no Existe.";
				message = new MessageUtil(msg);	
				addActionError(msg);
				return "KO";
			}
			msg = "Ha Ocurrido un Error al Validar el Formulario.";
			message = new MessageUtil(msg);	
			addActionError(msg);
			return "KO";
		}

		public String selectAllDocumento(){
			
			listDocumento = documentoDAO.selectAll();
			
			if(listDocumento.size() > 0){
				msg = "Los Documentos se ha Seleccionado Correctamente.";
				return "OK";
			}
			msg = "Ha Ocurrido un Error al Seleccionar los Documentos.";
			message = new MessageUtil(msg);
			return "KO";
		}

		public String selectByExampleDocumento(){

			if(validateExample()){
				// validateExample has already turned blank criteria into null before this DAO
				// call.
				listDocumento = documentoDAO.selectByExample(documento);

				if(listDocumento.size() > 0){
					msg = "El Documento se ha Seleccionado Correctamente.";
					return "OK";
				}
				msg = "Ha Ocurrido un Error al Seleccionar los Documento.";
				message = new MessageUtil(msg);	
				return "KO";
				
			}
			// With both fields blank the search widens to all documents, and selectAllDocumento's
			// msg replaces this one.
			msg = "Todos los Campos estan Vacios.";
			return selectAllDocumento();
		
		}

		public String deleteDocumento(){
	
				msg = "Desea Eliminar el Documento??";
				// The delete goes ahead unless showConfirmationMessage returns -1, which ends with
				// "Processo Abortado." and no DAO call.
				if(message.showConfirmationMessage(msg)!=-1){
					if(documentoDAO.deleteDocumento(documento)){
						msg = "El Documento ha sido Eliminado Correctamente.";
						message = new MessageUtil(msg);	
						// A successful delete clears the model, unlike update, which keeps it.
						documento = new Documento();
						return "OK";
					}
					msg = "Ha Ocurrido un Error al Eliminar el Documento.";
					message = new MessageUtil(msg);	
					return "KO";
				}
				msg="Processo Abortado.";
				return "KO";		
		}
		
		public String updateDocumento(){
			
				msg = "Desea Modificar el Documento??";
				if(message.showConfirmationMessage(msg)!=-1){	
					if(documentoDAO.updateDocumento(documento)){
						msg = "El Documento ha sido Modificado Correctamente.";
						message = new MessageUtil(msg);
						return "OK";
					}
					msg = "Ha Ocurrido un Error al Modificado el Documento.";
					message = new MessageUtil(msg);
					return "KO";
				}
				msg="Processo Abortado.";
				return "KO";
		}
		
		public String printDocumento() {
			// The model is null only after an ID lookup found nothing or a setter passed null, and
			// that case gives KO.
			if(documento != null){
				new ObjectPdf(this.documento);
				return "OK";
			}	
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}	

		public String printDocumentos() {
			// The selection runs first so the printout follows the current criteria, which means
			// both fields blank prints every document.
			if(this.selectByExampleDocumento().equals("OK")){
				if(listDocumento != null){
					new ObjectPdf(this.listDocumento);
					return "OK";
				}	
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}	
		
		public String printAllDocumentos() {
			// Reloads the full list before printing, so an empty table gives KO.
			if(this.selectAllDocumento().equals("OK")){
				if(listDocumento != null){
					new ObjectPdf(this.listDocumento);
					return "OK";
				}	
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
		
	/* *************************************************************************************** */
	/* *******************************VALIDACIONES ENTRADA************************************ */
	/* *************************************************************************************** */

		private boolean validateInsert(){
			boolean bool = true;
			if(documento.getNumeroDocumento().equals("")){
				this.addFieldError("", "El campo NumeroDocumento es Obligatorio");
				bool = false;
			}
			if(documento.getTipoDocumento().equals("")){
				this.addFieldError("", "El campo Tipo Documento es Obligatorio");
				bool = false;
			}
									
			return bool;
		}
		
		private boolean validateSelect(){

			boolean bool = true;

			// onlyParameter receives the option before the field checks read the model.
			documento.onlyParameter(option);
			
			// Each label requires its own field, and any other label passes unchecked.
			if(option.equals("Buscar por ID") && documento.getIdDocumento() == null){
				this.addFieldError("", "Introduzca el ID");
				bool = false;
			}
			if(option.equals("Buscar por Identificacion") && documento.getNumeroDocumento().equals("")){
				this.addFieldError("", "Introduzca la NumeroDocumento");
				bool = false;
			}
			if(option.equals("Buscar por Tipo Documento") && documento.getTipoDocumento().equals("")){
				this.addFieldError("", "Introduzca el Tipo de Documento");
				bool = false;
			}
		
			
			return bool;
		}

		private boolean validateExample(){
	
			boolean bool = true;
		
			// n counts the blank criteria. For example, number "123" with type "" gives n=1, sets
			// type to null and returns true, while both blank gives n=2 and returns false.
			int n = 0;
			
			if(documento.getNumeroDocumento().equals("")){
				n++;
				documento.setNumeroDocumento(null);
			}
			if(documento.getTipoDocumento().equals("")){
				n++;
				documento.setTipoDocumento(null);
			}
			
			if(n==2){
				bool = false;
			}
						
			return bool;
		}
		
	
	/* *************************************************************************************** */
	/* ***********************************PANTALLAS********************************************* */
	/* *************************************************************************************** */

		public String screenSelectDocumento(){	
			
			// Always starts the search form from an empty Documento, discarding any earlier
			// result.
			documento = new Documento();
			
			return "PANTALLA";
		}
		
		/**
		 * Leaves the model untouched, unlike the other two screen methods.
		 */
		public String screenUpdateDocumento(){	
			return "PANTALLA";
		}
		
		public String screenSelectByExampleDocumento(){	
		
			documento = new Documento();							
			return "PANTALLA";
		}
	
	}
