/*
 * Handles the Struts 2 actions that build print jobs (Trabajo) out of poster records (Cartel), and
 * that query, edit, print and refuse those jobs. Because getModel returns the cartel field, plain
 * request parameters bind onto that Cartel, while trabajo, art and selected take the other form
 * fields. A job is built over several requests. selectArticuloTrabajo fills in the article.
 * insertCartelTrabajo validates and stores each cartel, appends it to the session list under
 * "Carteles" and saves the job header under "Trabajo". deleteCartelTrabajo prunes that list, and
 * createTrabajo turns it into one stored Trabajo per plantilla and then clears both keys. Printing
 * and refusing record an Estadotrabajo row, "I" or "R", for the user named by the session key
 * "usuario".
 */
package controller;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import model.dao.ArticuloDAO;
import model.dao.CartelDAO;
import model.dao.EstadotrabajoDAO;
import model.dao.LoginDAO;
import model.dao.PlantillaDAO;
import model.dao.TrabajoDAO;
import model.dao.UsuarioDAO;
import model.entities.Articulo;
import model.entities.Cartel;
import model.entities.Estadotrabajo;
import model.entities.Login;
import model.entities.Plantilla;
import model.entities.Trabajo;
import model.entities.Usuario;
import model.pdf.CartelPdf;
import model.pdf.ObjectPdf;
import model.util.MessageUtil;

public class TrabajoController extends ActionSupport implements ModelDriven<Cartel>{

    /**
     * Job header from the form; createTrabajo reads it back from the session, where
     * insertCartelTrabajo's validation stored it.
     */
    private Trabajo trabajo = new Trabajo();
    /**
     * Jobs to show or print; the state-based screens and print actions fill it, and printTrabajo
     * only prints an id found in it.
     */
    private ArrayList<Trabajo> listTrabajo = new ArrayList<Trabajo>();
    private TrabajoDAO trabajoDAO = new TrabajoDAO();
    
    /**
     * Model object for ModelDriven: plain request parameters land on this cartel, including its
     * articulo and plantilla.
     */
    private Cartel cartel = new Cartel();
    private Articulo art = new Articulo();
    private ArrayList<Cartel> listCartel = new ArrayList<Cartel>();
    private CartelDAO carDAO = new CartelDAO();
    
    /**
     * Comma-separated cartel ids chosen for removal, parsed by deleteEquals.
     */
    private String selected = new String();
    
    /**
     * Distinct tipo and tamano values taken from every plantilla for the form's choices; they
     * start empty on each action instance, so actions that redisplay the cartel form call
     * listTypes first.
     */
    private ArrayList<String> listTipo = new ArrayList<String>();
    private ArrayList<String> listTamano = new ArrayList<String>();
    
    private String option = null;

    /**
     * Holds the MessageUtil built from msg on failures; deleteTrabajo and updateTrabajo also ask
     * it for confirmation.
     */
    private MessageUtil message = new MessageUtil();
    private String msg = null;

    /**
     * Usuario found by getCurrentUser and attached to each Estadotrabajo this controller records.
     */
    private Usuario current = null;
    
    /**
     * Struts pushes the returned object onto the value stack, so parameter names resolve against
     * the cartel before the action's own properties.
     */
    @Override
    public Cartel getModel() {
        return cartel;
    }

    public Articulo getArt() {
        return art;
    }

    public void setArt(Articulo art) {
        this.art = art;
    }
     
    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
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
    
    public Trabajo getTrabajo() {
        return trabajo;
    }

    public void setTrabajo(Trabajo trabajo) {
        this.trabajo = trabajo;
    }

    public ArrayList<Trabajo> getListTrabajo() {
        return listTrabajo;
    }

    public void setListTrabajo(ArrayList<Trabajo> listTrabajo) {
        this.listTrabajo = listTrabajo;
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
    
    /**
     * Stores the current trabajo reference in the session; createTrabajo later reads it back
     * through loadTrabajoSession.
     */
    private void addTrabajoSession (){
        Map session = ActionContext.getContext().getSession();
        session.put("Trabajo", trabajo);
    }
    
    /**
     * Replaces trabajo with the session value, which is null when nothing was stored;
     * createTrabajo's catch turns the resulting NullPointerException into "KO".
     */
    private void loadTrabajoSession (){
        Map session = ActionContext.getContext().getSession();
        trabajo = (Trabajo) session.get("Trabajo");
    }
    
    private void removeTrabajoSession (){
        Map session = ActionContext.getContext().getSession();
        session.remove("Trabajo");
    }
    
    /**
     * Works on a copy of the session list, so changes reach the session only after
     * addCartelSession puts the list back; a missing key yields an empty list.
     */
    private void loadCartelSession (){
        Map session = ActionContext.getContext().getSession();
        listCartel = session.get("Carteles") == null ? new ArrayList<Cartel>() : new ArrayList<Cartel>((ArrayList) session.get("Carteles"));
    }
    
    private void addCartelSession (){
        Map session = ActionContext.getContext().getSession();
        session.put("Carteles", listCartel);
    }

    /**
     * Keeps the "Carteles" key present with an empty list instead of removing it, and also empties
     * the action's own list.
     */
    private void removeCartelSession (){
        Map session = ActionContext.getContext().getSession();
        listCartel = new ArrayList<Cartel>();
        session.put("Carteles", listCartel);
    }
    
    /**
     * Looks the article up by internal SMS code first and by EAN second, stopping at the first
     * hit; n counts how many of the two codes were filled in. Example: an empty SMS code and an
     * unknown EAN "123" give n=1, so the message says the codes entered do not exist rather than
     * that none was entered.
     */
    public String selectArticuloTrabajo () {
        listTypes();
        loadCartelSession();
        int n = 0;
        
        ArticuloDAO artDAO = new ArticuloDAO();
        
        Articulo arti = new Articulo();
        
        // Both codes must be non-null, as the form's empty strings are; messages set by a failed
        // step are overwritten by later steps.
        if (!art.getCodInterno().equals("")) {
            n++;
            arti = artDAO.selectArticuloSms(art.getCodInterno());
            if (arti != null) { 
                cartel.setArticulo(arti);
                msg = "El Articulo ha sido Seleccionado Correctamente.";
                return "OK";
            }
            else{
                msg = "El Sms del Articulo No existe.";
            }
        }
        else{
            msg = "Campo Sms esta vacio.";
        }
        
        
        if (!art.getEan().equals("")) {
            n++;
            arti = artDAO.selectArticulo(art);
            if (arti != null) { 
                cartel.setArticulo(arti);
                msg = "El Articulo ha sido Seleccionado Correctamente.";
                return "OK";
            }
            else{
                msg = "El Ean del Articulo No existe.";
            }
        }
        else{
            msg = "Campo Ean esta vacio.";
        }
        
        if (n==0){
            msg = "Debe Introducir almenos un Codigo.";
            message = new MessageUtil(msg);
            addActionError(msg);
            return "KO";
        }
        msg = "El/Los Codigos Introducidos no Existen.";
        message = new MessageUtil(msg);
        addActionError(msg);
        return "KO";
    }
    
    /**
     * Rebuilds the form choices and the session list, drops the selected carteles and saves the
     * list back; it answers "OK" even when no id matched.
     */
    public String deleteCartelTrabajo(){
        listTypes();
        loadCartelSession();
        listCartel = deleteEquals(selected);
        addCartelSession();
        return "OK";
    }
    
    // Removes from the list the carteles whose ids appear in the comma-separated string
    private ArrayList<Cartel> deleteEquals (String str){
        StringTokenizer st = new StringTokenizer(str, ",");
        while (st.hasMoreElements()) {
            String element = (String) st.nextElement();
            StringTokenizer st2 = new StringTokenizer(element);
            // Each token is split on whitespace and its first piece is parsed, so " 7" yields 7; a
            // token that is not a number throws NumberFormatException.
            Integer id = Integer.parseInt((String) st2.nextElement());
            Cartel car = carDAO.selectCartel(id);
            // Removal relies on Cartel.equals matching the freshly loaded record to the entry in
            // the list; only the first equal entry is removed per id.
            if (listCartel.contains(car)) {
                listCartel.remove(car);
            }
	}
        return listCartel;
    }
    
    /**
     * Validates the job header, article and plantilla, then reuses a stored cartel or inserts a
     * new one, inserting its article first when the database lacks it. On success the cartel is
     * appended to the session list and the model is reset for the next entry.
     */
    public String insertCartelTrabajo(){
        String result = null;
        listTypes();
        if (validateCartel()){
            Cartel car = null;
            if ((car=carDAO.selectCartel(cartel))==null) {
                // This local art shadows the field of the same name; it holds the stored article
                // when one matches.
                Articulo art = null;
                ArticuloDAO artDAO = new ArticuloDAO();
                if ((art=artDAO.selectArticulo(cartel.getArticulo()))==null) {
                    artDAO.insertArticulo(cartel.getArticulo());
                } else {
                    // When the article is already stored, its database values replace the ones
                    // typed into the form.
                    msg = "El Articulo ya Existe. Tomado Valores de la BD";
                    cartel.setArticulo(art);
                }
                if (carDAO.insertCartel(cartel)) {
                    msg = "El Cartel ha sido Insertado Correctamente.";
                    result = "OK";
                } else {
                    msg = "Ha Ocurrido un Error al Insertar el cartel.";
                    message = new MessageUtil(msg);
                    addActionError(msg);
                    result = "KO";
                }
            } else {
                // An already stored cartel replaces the form data and still counts as success, so
                // it is appended to the session list too.
                cartel = car;
                msg = "El Cartel ya Existe";
                result = "OK";
            }
        }
        else {
            msg = "Ha Ocurrido un Error al Validar el Formulario.";
            message = new MessageUtil(msg);
            addActionError(msg);
            result = "KO";
        }
        
        // The session list is loaded only after validation and is saved only on success, so a
        // failed attempt leaves the session untouched.
        loadCartelSession();

        if (result.equals("OK")) {
            listCartel.add(cartel);
            addCartelSession();
            cartel = new Cartel();
            return "OK";
        } else {
            return "KO";
        }

    }
    
    public String createTrabajo(){
        try {
        listTypes();
        loadTrabajoSession();
        loadCartelSession();
        if (listCartel.size()>0){
            // One Trabajo is created per plantilla, grouping the sorted carteles
            Collections.sort(listCartel,Cartel.COMPARADOR_POR_PLANTILLA);
            // toStr() of the plantilla is the grouping key, so the comparator must place equal
            // keys next to each other, or one plantilla would produce several jobs. Example:
            // plantillas A, B, A sort to A, A, B and give jobs "desc A" with two carteles and
            // "desc B" with one.
            String plan = listCartel.get(0).getPlantilla().toStr();
            String descripcion = trabajo.getDescripcion();
            Integer prioridad = trabajo.getPrioridad();
            // One timestamp is shared by every job created in this call.
            Date d = new Date();
            Trabajo tra = new Trabajo(descripcion+" "+plan,prioridad,d);
            Iterator<Cartel> it = listCartel.listIterator();
            TrabajoDAO traDAO = new TrabajoDAO();
            while (it.hasNext()) {
                Cartel car = it.next();
                if (car.getPlantilla().toStr().equals(plan)){
                    tra.addCarteles(car);
                }
                else {
                    // A job is stored each time the plantilla changes; if an insert fails, jobs
                    // already stored stay in the database and the session list is kept.
                    if (traDAO.insertTrabajo(tra)){
                        plan = car.getPlantilla().toStr();
                        tra = new Trabajo(descripcion+" "+plan,prioridad,d);
                        tra.addCarteles(car);
                    }
                    else{
                        msg = "Ha Ocurrido un Error al Insertar el Trabajo.";
                        message = new MessageUtil(msg);
                        addActionError(msg);
                        return "KO";
                    }
                }
            }
            // Stores the last group, which the loop never inserts itself; the session keys are
            // cleared only after this succeeds.
            if (traDAO.insertTrabajo(tra)){
                msg = "Trabajos creados Correctamente.";
                message = new MessageUtil(msg);
                removeCartelSession();
                removeTrabajoSession();
                cartel= new Cartel();
                trabajo = new Trabajo();
                return "OK";
            }
            else{
                msg = "Ha Ocurrido un Error al Insertar el Trabajo.";
                message = new MessageUtil(msg);
                addActionError(msg);
                return "KO";
            }
        }
        else{
            msg = "La lista de carteles esta vacia.";
            message = new MessageUtil(msg);
            addActionError(msg);
            return "KO";
        }
        }catch (Exception e){
            msg = "Ha Ocurrido un Error al Crear el Trabajo.";
            message = new MessageUtil(msg);
            addActionError(msg);
            return "KO";
        }
    }
    
    /**
     * Requires an id; when the id is missing or not found, trabajo is reset so the form shows
     * empty.
     */
    public String selectTrabajo(){
        if (validateSelect()) { 
            Trabajo tra = trabajoDAO.selectTrabajo(trabajo.getIdTrabajo());
            if (tra != null) {          
                trabajo = tra;
                msg = "La Trabajo se ha Seleccionado Correctamente.";
                return "OK";
            }
            else {
                trabajo = new Trabajo();
                msg  = "Ha Ocurrido un Error al Consultar la Trabajo.";
                addActionError(msg);
                msg = "La Trabajo no Existe.";
                addFieldError("", msg);
                message = new MessageUtil(msg);
                return "KO";
            }
        }
        else{
            trabajo = new Trabajo();
            msg  = "Ha Ocurrido un Error al Validar el Formulario.";
            message = new MessageUtil(msg);
            addActionError(msg);
            return "KO";
        }
    }
    
    /**
     * Succeeds only when the database holds at least one job; an empty result answers "KO".
     */
    public String selectAllTrabajo(){
        listTrabajo = trabajoDAO.selectAll();
        if (listTrabajo.size()>0) {
            msg = "Las Trabajos se ha Seleccionado Correctamente.";
            return "OK";
        }
        else {
            msg  = "La base de datos de Trabajos esta Vacia.";
            message = new MessageUtil(msg);
            return "KO";
        }
    }
    
    /**
     * Searches by the filled fields; when none is filled it falls back to selectAllTrabajo, whose
     * message replaces the one set here.
     */
    public String selectByExampleTrabajo(){
        if (validateExample()){
            listTrabajo = trabajoDAO.selectByExample(trabajo);
            if (listTrabajo != null) {
                msg = "La Trabajo se ha Seleccionado Correctamente.";
                return "OK";
            }
            else {
                msg = "No Existe una Trabajo con esas Caracteristicas.";
                message = new MessageUtil(msg);
                return "KO";
            }
        }
        else {
            msg = "Todos los Campos estan Vacios.";
            return selectAllTrabajo();
        }
    }
    
    /**
     * The delete goes ahead for any answer from showConfirmationMessage other than -1; on success
     * the form's trabajo is cleared.
     */
    public String deleteTrabajo(){
        msg = "Desea Eliminar el Trabajo??";
        if (message.showConfirmationMessage(msg)!=-1) {
            if (trabajoDAO.deleteTrabajo(trabajo)) {
                msg = "La Trabajo ha sido Eliminado Correctamente.";
                message = new MessageUtil(msg);
                trabajo = new Trabajo();
                return "OK";
            }
            else{
                msg = "Ha Ocurrido un Error al Eliminar la Trabajo.";
                message = new MessageUtil(msg);
                return "KO";
            }
        }
        else {
            msg = "Processo Abortado.";
            return "KO";
        }
    }
    
    /**
     * Same confirmation rule as deleteTrabajo: only -1 aborts.
     */
    public String updateTrabajo() {
        msg = "Desea Modificar el Trabajo??";
        if (message.showConfirmationMessage(msg)!=-1) {
            // the form carries only the job's own columns: keep its stored carteles
            Trabajo tra = trabajoDAO.selectTrabajo(trabajo.getIdTrabajo());
            if (tra != null) {
                // If the stored job is not found, the update goes ahead with whatever carteles the
                // form object holds.
                trabajo.setCarteles(tra.getCarteles());
            }
            if (trabajoDAO.updateTrabajo(trabajo)) {
                msg = "El Trabajo ha sido Modificado Correctamente.";
                message = new MessageUtil(msg);
                return "OK";
            }
            else{
                msg = "Ha Ocurrido un Error al Modificado la Trabajo.";
                message = new MessageUtil(msg);
                return "KO";
            }
        }
        else {
            msg = "Processo Abortado.";
            return "KO";
        }
    }
    
    /**
     * The ObjectPdf is built only for its side effect; the created object is not kept.
     */
    public String printTrabajoList(){
        if (trabajo!=null) {
            new ObjectPdf(trabajo);
            return "OK";
        }
        else
        {
            message = new MessageUtil("No hay datos para imprimir");
            return "KO";
        }
    }
    
    /**
     * Prints the same result the example search would show, including that search's fallback to
     * all jobs when no field is filled.
     */
    public String printTrabajos (){
        if (selectByExampleTrabajo().equals("OK")){
            if (listTrabajo!= null){
                new ObjectPdf(listTrabajo);
                return "OK";
            }
            else
            {
                message = new MessageUtil("No hay datos para imprimir");
                return "KO";
            }
        }
        else
        {
            message = new MessageUtil("No hay datos para imprimir");
            return "KO";
        }
    }
    
    /**
     * The PDF is produced only when the database holds at least one job.
     */
    public String printAllTrabajos (){
        if (selectAllTrabajo().equals("OK")){
            if (listTrabajo!= null){
                new ObjectPdf(listTrabajo);
                return "OK";
            }
            else
            {
                message = new MessageUtil("No hay datos para imprimir");
                return "KO";
            }
        }
        else
        {
            message = new MessageUtil("No hay datos para imprimir");
            return "KO";
        }
    }

    /**
     * Runs all three checks even after a failure, so every field error reaches the form; the job
     * header is saved to the session only when its description is present and not already used.
     */
    private boolean validateCartel() {
        boolean bool = true;
        
        if (trabajo.getDescripcion().equals("")) {
            addFieldError("", "El campo Descripcion del Trbajo es Obligatorio");
            bool = false;
        }
        else if (trabajoDAO.selectTrabajo(trabajo)!=null) {
            msg = "La descripcion del Trabajo Ya Existe.";
            message = new MessageUtil(msg);
            addActionError(msg);
            bool = false;
        }
        else
        {
            addTrabajoSession();
        }
        
        if (!validateArticulo()) {
            bool = false;
        }
        if (!validatePlantilla()) {
            bool = false;
        }
        return bool;
    }       
    
    /**
     * Descripcion 1, Descripcion 2, precio and EAN are required; an empty descripcion3 or internal
     * code is turned into null so it is stored as absent. The string fields must be non-null,
     * because equals is called on them.
     */
    private boolean validateArticulo() {
        boolean bool = true;
        
        if (cartel.getArticulo().getDescripcion1().equals("")) {
            addFieldError ("", "El campo Descripcion 1 es Obligatorio");
            bool = false;
        }
        if (cartel.getArticulo().getDescripcion2().equals("")) {
            addFieldError("", "El campo Descripcion 2 es Obligatorio");
            bool = false;
        }
        if (cartel.getArticulo().getDescripcion3().equals("")){
            cartel.getArticulo().setDescripcion3(null);
        }
        if(cartel.getArticulo().getPrecio() == null){
            addFieldError("", "El campo Precio es Obligatorio");
            bool = false;
        }
        if (cartel.getArticulo().getEan().equals("")) {
            addFieldError("", "El campo Ean es Obligatorio");
            bool = false;
        }
        if (cartel.getArticulo().getCodInterno().equals("")){
            cartel.getArticulo().setCodInterno(null);
        }
        return bool;
    } 
    
    /**
     * On success the form's plantilla is replaced by the stored one, so later steps see its full
     * data; on failure the form's plantilla is reset.
     */
    private boolean validatePlantilla() {
        PlantillaDAO planDAO = new PlantillaDAO();
        Plantilla plan = planDAO.selectPlantilla(cartel.getPlantilla());
        if (plan==null) {
            addFieldError("", "La Plantilla No Existe.");
            cartel.getPlantilla().reset();
            return false;
        }
        else
        {
            cartel.setPlantilla(plan);
            return true;
        }
    }
    
    private boolean validateSelect() {
         if (trabajo.getIdTrabajo() == null) {
            addFieldError("", "Introduzca el ID");
            return false;
        }     
        return true;
    }
    
    // True when at least one search field has been filled in
    private boolean validateExample() {
        int n = 0;
        // Descripcion is cleared first, so it never takes part in the search and never counts as a
        // filled field. Example: only prioridad 2 filled gives n=1 and a search by prioridad.
        trabajo.setDescripcion(null);
        if (trabajo.getIdTrabajo()!=null){
            n++;
        }
        if (trabajo.getPrioridad()!=null){
            n++;
        }
        if (trabajo.getFechaCreacion()!=null){
            n++;
        }
        if (n==0){
            return false;
        }
        return true;
    }
    
    /**
     * Collects each tipo and tamano once, in the order the plantillas are returned; contains()
     * keeps duplicates out.
     */
    private void listTypes(){
        PlantillaDAO planDAO = new PlantillaDAO();
        ArrayList<Plantilla> listPlantilla = planDAO.selectAll();
        Iterator it = listPlantilla.listIterator();
        while(it.hasNext()) {
            Plantilla plan = (Plantilla) it.next();
            if (!listTamano.contains(plan.getTamano())){
                listTamano.add(plan.getTamano());
            }
            if (!listTipo.contains(plan.getTipo())){
                listTipo.add(plan.getTipo());
            }
        }
    } 
    
    /**
     * Builds the list of jobs this user has in state "I" so printTrabajo only accepts one from it;
     * the next two actions do the same for jobs with no state and for state "R".
     */
    public String printTrabajoImpreso(){
        getCurrentUser();
        selectTrabajosByState("I");
        return printTrabajo();
    }

    public String printTrabajoNoImpreso (){
        getCurrentUser();
        selectTrabajosByState(null);
        return printTrabajo();
    }

    public String printTrabajoRechazado (){
        getCurrentUser();
        selectTrabajosByState("R");
        return printTrabajo();
    }

    /**
     * Prints the requested job only if it is in listTrabajo, then records state "I" for the
     * current user at the present time.
     */
    public String printTrabajo (){
        Trabajo tra = trabajoDAO.selectTrabajo(trabajo.getIdTrabajo());
        if (tra!=null) {
            // Membership relies on Trabajo.equals; with an empty listTrabajo this check fails.
            if (listTrabajo.contains(tra)){
                new CartelPdf(tra);
                getCurrentUser();
                Date d = new Date();
                Estadotrabajo est = new Estadotrabajo(tra,current,"I",d);
                EstadotrabajoDAO estDAO= new EstadotrabajoDAO();
                Estadotrabajo old = estDAO.selectEstadotrabajo(est);
                // When the DAO finds a record for this Estadotrabajo, its id is copied over, so
                // the update rewrites that row with the new user, state and date instead of adding
                // another.
                if (old!=null) {
                    est.setIdEstadoTrabajo(old.getIdEstadoTrabajo());
                    if (estDAO.updateEstadotrabajo(est)) {
                        msg = "El Trabajo ha sido modificado Correctamente.";
                        return "OK";
                    }
                    else
                    {
                        addActionError("Ha Ocurrido un Error al Modificar el Trabajo");
                        msg = "No se ha podido modificar el Estado del Trabajo.";
                        message = new MessageUtil(msg);
                        addFieldError("", msg);
                        return "KO";
                    }
                }
                else
                {
                    if (estDAO.insertEstadotrabajo(est)) {
                        msg = "El Trabajo ha sido Insertado Correctamente.";
                        return "OK";
                    }
                    else
                    {
                        addActionError("Ha Ocurrido un Error al Insertar el Trabajo");
                        msg = "No se ha podido modificar el Estado del Trabajo.";
                        message = new MessageUtil(msg);
                        addFieldError("", msg);
                        return "KO";
                    }
                }
                
            }
            else
            {
                addActionError("Ha Ocurrido un Error al Comprobar el Trabajo");
                msg = "El Trabajo no Esta en la Lista de Disponibles.";
                message = new MessageUtil(msg);
                addFieldError("", msg);
                return "KO";
            }
        }
        else
        {
            addActionError("Ha Ocurrido un Error al Seleccionar el Trabajo");
            msg = "El Trabajo no Existe.";
            message = new MessageUtil(msg);
            addFieldError("", msg);
            return "KO";
        }
    }
    
    /**
     * Refusal needs only an existing job, not membership in listTrabajo, and always inserts a new
     * "R" row.
     */
    public String refuseTrabajo(){
        Trabajo tra = trabajoDAO.selectTrabajo(trabajo.getIdTrabajo());
        if (tra!=null) {
            getCurrentUser();
            Date d = new Date();
            Estadotrabajo est = new Estadotrabajo(tra,current,"R",d);
            EstadotrabajoDAO estDAO= new EstadotrabajoDAO();
            if (estDAO.insertEstadotrabajo(est)) {
                msg = "El Trabajo ha sido Rechazado Correctamente.";
                return "OK";
            }
            else
            {
                addActionError("Ha Ocurrido un Error al Rechazar el Trabajo");
                msg = "El Trabajo no Esta en la Lista de Disponibles.";
                message = new MessageUtil(msg);
                addFieldError("", msg);
                return "KO";
            }
        }
        else
        {
            addActionError("Ha Ocurrido un Error al Seleccionar el Trabajo");
            msg = "El Trabajo no Existe.";
            message = new MessageUtil(msg);
            addFieldError("", msg);
            return "KO";
        }
    }
    
    /**
     * With a state code, appends the jobs this user recorded under that code. With null, it starts
     * from every job and removes those that have any state recorded by this user.
     */
    private void selectTrabajosByState (String estado){
        getCurrentUser();
        EstadotrabajoDAO estDAO= new EstadotrabajoDAO();
        if (estado != null) {   
            ArrayList<Estadotrabajo> listEt = estDAO.selectEstadotrabajo(current, estado);
            Iterator<Estadotrabajo> it = listEt.listIterator();
            while (it.hasNext()) {
                Trabajo tra = it.next().getTrabajo();
                // Appends rather than replaces, so the list is expected to start empty; a job with
                // several rows in that state appears several times.
                listTrabajo.add(tra);
            }
        }
        else {
            listTrabajo = trabajoDAO.selectAll();
            ArrayList<Estadotrabajo> listEt = estDAO.selectEstadotrabajo(current);
            Iterator<Estadotrabajo> it = listEt.listIterator();
            while (it.hasNext()) {
                Trabajo tra = it.next().getTrabajo();
                // remove() drops one equal entry per state row, matched through Trabajo.equals.
                listTrabajo.remove(tra);
            }
        }      
    }
    
    /**
     * Resolves the session's "usuario" value to a Login and then to its Usuario, and keeps the
     * result in current for the state records.
     */
    private void getCurrentUser (){
        Map session = ActionContext.getContext().getSession();
        LoginDAO logDAO= new LoginDAO();
        Login log = logDAO.selectLogin((String)session.get("usuario"));
        UsuarioDAO userDAO = new UsuarioDAO();
        current = userDAO.selectUsuario(log);
    }
    
    /**
     * Publishes the action's own listCartel, empty unless the request set it, as the session list,
     * so opening the insert screen starts a fresh set of carteles.
     */
    public String screenInsertTrabajo (){
        listTypes();
        Map session = ActionContext.getContext().getSession();
        session.put("Carteles", listCartel);
        return "PANTALLA";
    } 
    
    /**
     * Clears the job in place so the select form opens empty.
     */
    public String screenSelectTrabajo (){
        if (trabajo!=null) {
            trabajo.reset();
        }
        return "PANTALLA";
    }
    
    public String screenUpdateTrabajo (){
        return "PANTALLA";
    }
    
    /**
     * Replaces the job with a fresh one so no earlier criteria stay in the search form.
     */
    public String screenSelectByExampleTrabajo (){
        trabajo = new Trabajo();
        return "PANTALLA";
    }
    
    /**
     * These screens fill listTrabajo for display with the same state filters that the print
     * actions use.
     */
    public String screenSelectTrabajosImpresos (){
        getCurrentUser();
        selectTrabajosByState("I");
        return "PANTALLA";
    }
    
    public String screenSelectTrabajosNoImpresos (){
        getCurrentUser();
        selectTrabajosByState(null);
        return "PANTALLA";
    }
    
    public String screenSelectTrabajosRechazados (){
        getCurrentUser();
        selectTrabajosByState("R");
        return "PANTALLA";
    }

}
