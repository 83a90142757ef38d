/*
 * Handles Struts actions for Departamento records. Through ModelDriven, the framework fills the
 * departamento model from the request before an action method runs. Each action method checks that
 * model, calls DepartamentoDAO and returns a result name: OK, KO or PANTALLA. Results and texts go
 * back through listDepartamento, msg and the action or field errors. On most failures, and on a
 * successful delete or update, the message field is replaced by a new MessageUtil carrying the
 * text. The print actions run a select first and pass the model or list to ObjectPdf, so they
 * depend on listDepartamento having been refilled.
 */
package controller;

import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;

import java.util.ArrayList;

import model.dao.DepartamentoDAO;
import model.entities.Departamento;
import model.pdf.ObjectPdf;
import model.util.MessageUtil;

@SuppressWarnings("serial")
public class DepartamentoController extends ActionSupport implements ModelDriven<Departamento>{

	/**
	 * getModel exposes this instance. It is replaced by a fresh one after an insert or delete and
	 * set to null after a failed select, so later actions must check it, as printDepartamento
	 * does.
	 */
	private Departamento departamento = new Departamento();
	/**
	 * Holds query results, and selectByExample may leave it null, which the callers test for.
	 */
	private ArrayList<Departamento> listDepartamento = new ArrayList<Departamento>();
	private DepartamentoDAO departamentoDAO = new DepartamentoDAO();
	/**
	 * Holds the search mode, compared against the literal labels "Buscar por ID" and "Buscar por
	 * CodigoDepartamento". It must be set before selectDepartamento runs, because equals is called
	 * on it.
	 */
	private String option = null;
	/**
	 * Asks for confirmation in delete and update, and other methods replace it with a new instance
	 * that carries the latest text.
	 */
	private MessageUtil message = new MessageUtil();
	private String msg = null;
	
	// Devolver Datos
		public Departamento getModel(){
			// Struts writes the request parameters into this object, so the action methods read
			// form input from departamento rather than from their own fields.
			return this.departamento;
		}

		
		public Departamento getDepartamento() {
			return departamento;
		}



		public void setDepartamento(Departamento departamento) {
			this.departamento = departamento;
		}



		public ArrayList<Departamento> getListDepartamento() {
			return listDepartamento;
		}



		public void setListDepartamento(ArrayList<Departamento> listDepartamento) {
			this.listDepartamento = listDepartamento;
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



		public String insertDepartamento(){
		
			// Validation runs first so that a blank code never reaches the DAO, and a successful
			// insert resets the model so the next form starts empty.
			if(validateInsert()){
				if(departamentoDAO.insertDepartamento(departamento)){
					msg = "El Departamento ha sido Insertada Correctamente.";
					departamento = new Departamento();
					return "OK";
				}
				msg = "Ha Ocurrido un Error al Insertar la Departamento.";
				message = new MessageUtil(msg);	
				return "KO";
			}
			msg = "Ha Ocurrido un Error al Validar el Formulario.";
			message = new MessageUtil(msg);	
			addActionError(msg);
			return "KO";
		}

		public String selectDepartamento(){
				
				if(validateSelect()){
					Departamento dep = null;
					// An ID search fetches a single record, and any other option searches by
					// example and takes the first match from listDepartamento.
					if(option.equals("Buscar por ID")){
						dep = departamentoDAO.selectDepartamento(departamento.getIdDepartamento());
						
					}
					else{
						listDepartamento = departamentoDAO.selectByExample(departamento);
						if(listDepartamento!=null){
							dep = listDepartamento.get(0);
						}		
					}		
	
					if(dep != null){
									
						// Copies the found values into the existing model instead of replacing it,
						// so the instance returned by getModel is kept.
						departamento.setIdDepartamento(dep.getIdDepartamento());
						departamento.setDepartamento(dep.getDepartamento());
						departamento.setCodigoDepartamento(dep.getCodigoDepartamento());	
										
						msg = "La Departamento se ha Seleccionado Correctamente.";
						return "OK";
					}
					// On a miss the model becomes null and both an action error and a field error
					// are added, and msg ends up holding the second text.
					departamento = null;
					msg = "Ha Ocurrido un Error al Consultar la Departamento.";
					addActionError(msg);
					msg = "La Departamento no Existe.";
					addFieldError("", msg);
					message = new MessageUtil(msg);
					return "KO";
				}
				departamento = null;
				msg = "Ha Ocurrido un Error al Validar el Formulario.";
				message = new MessageUtil(msg);
				addActionError(msg);
				return "KO";
			}


		public String selectAllDepartamento(){
			
			listDepartamento = departamentoDAO.selectAll();
			
			// Calls size() on the DAO result, so selectAll must return a list, and an empty table
			// gives KO.
			if(listDepartamento.size() > 0){
				msg = "Las Departamentos se ha Seleccionado Correctamente.";
				return "OK";
			}
			msg = "La base de datos de Departamentos esta Vacia.";
			message = new MessageUtil(msg);
			return "KO";
		}

		public String selectByExampleDepartamento(){
			
			// Filtering needs a non-empty name. A blank name skips the DAO filter and falls
			// through to selectAllDepartamento, whose msg overwrites the one set here.
			if(validateExample()){
				listDepartamento = departamentoDAO.selectByExample(departamento);

				if(listDepartamento!=null){
					msg = "La Departamento se ha Seleccionado Correctamente.";
					return "OK";
				}
				msg = "No Existe una Departamento con esas Caracteristicas.";
				message = new MessageUtil(msg);
				return "KO";
			}
			msg = "Todos los Campos estan Vacios.";
			return selectAllDepartamento();
		}

		public String deleteDepartamento(){
	
				msg = "Desea Eliminar el Departamento??";
				// The DAO delete runs only when showConfirmationMessage returns something other
				// than -1, and -1 ends with "Processo Abortado." and no database change.
				if(message.showConfirmationMessage(msg)!=-1){
					if(departamentoDAO.deleteDepartamento(departamento)){
						msg = "La Departamento ha sido Eliminado Correctamente.";
						message = new MessageUtil(msg);	
						departamento = new Departamento();
						return "OK";
					}
					msg = "Ha Ocurrido un Error al Eliminar la Departamento.";
					message = new MessageUtil(msg);	
					return "KO";
				}
				msg="Processo Abortado.";
				return "KO";			
			
		}
		
		public String updateDepartamento(){
			
				msg = "Desea Modificar el Departamento??";
				// As with delete, a return of -1 skips the update entirely, and the model is kept
				// after a successful update.
				if(message.showConfirmationMessage(msg)!=-1){	
					if(departamentoDAO.updateDepartamento(departamento)){
						msg = "El Departamento ha sido Modificado Correctamente.";
						message = new MessageUtil(msg);
						return "OK";
					}
					msg = "Ha Ocurrido un Error al Modificado la Departamento.";
					message = new MessageUtil(msg);
					return "KO";
				}
				msg="Processo Abortado.";
				return "KO";
	}
			
		
		public String printDepartamento() {
			 
			// A null model, as left by a failed select, gives KO instead of a PDF.
			if(departamento != null){
				new ObjectPdf(this.departamento);
				return "OK";
			}	
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}	

		public String printDepartamentos() {
			// Runs the example search first so the list matches the current criteria, which means
			// a blank name prints every department.
			if(this.selectByExampleDepartamento().equals("OK")){
				if(listDepartamento != null){
					new ObjectPdf(this.listDepartamento);
					return "OK";
				}	
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}	
		
		public String printAllDepartamentos() {
			// Reloads the list through selectAll before printing, so an empty table yields KO.
			if(this.selectAllDepartamento().equals("OK")){
				if(listDepartamento != null){
					new ObjectPdf(this.listDepartamento);
					return "OK";
				}	
				message = new MessageUtil("No hay datos para imprimir");
				return "KO";
			}
			message = new MessageUtil("No hay datos para imprimir");
			return "KO";
		}
		
	/* *************************************************************************************** */
	/* **********************************VALIDACIONES ENTRADA********************************* */
	/* *************************************************************************************** */

		private boolean validateInsert(){
			boolean bool = true;
				
			if(departamento.getCodigoDepartamento().equals("")){
				this.addFieldError("", "El campo Codigo Departamento es Obligatorio");
				bool = false;
			}
			return bool;
		}
		
		private boolean validateSelect(){

			boolean bool = true;
			
			// onlyParameter receives the option before the checks below read the model's fields.
			departamento.onlyParameter(option);
			
			// Each label requires its own field, and an option matching neither label passes
			// validation.
			if(option.equals("Buscar por ID") && departamento.getIdDepartamento() == null){
				this.addFieldError("", "Introduzca el ID");
				bool = false;
			}
			if(option.equals("Buscar por CodigoDepartamento") && departamento.getCodigoDepartamento().equals("")){
				this.addFieldError("", "Introduzca el Codigo del Departamento");
				bool = false;
			}
			return bool;
		}

		private boolean validateExample(){
	
			boolean bool = false;

			// Only the name decides whether any criteria were entered, and the code field is not
			// looked at.
			if(!departamento.getDepartamento().equals("")){
				bool = true;
			}
			return bool;
		}
				
	/* *************************************************************************************** */
	/* ***********************************PANTALLAS********************************************* */
	/* *************************************************************************************** */

		public String screenSelectDepartamento(){	
			// A null model, as left by a failed select, stays null here, and otherwise a fresh
			// instance discards the old values.
			if(departamento != null){
				departamento = new Departamento();
			}
			return "PANTALLA";
		}
		
		public String screenUpdateDepartamento(){	
			return "PANTALLA";
		}
		
		public String screenSelectByExampleDepartamento(){		
			// Clears the model every time, so the example form starts blank.
			departamento = new Departamento();
			return "PANTALLA";
		}
	
	}
