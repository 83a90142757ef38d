/*
 * A user of the application: the persona it is (idUsuario is the persona's id), its login, its
 * department, its type (A administrador, R responsable, U shop user) and its state (A active,
 * B blocked). onlyParameter keeps just the field chosen by a search-mode label.
 */
package model.entities;

import java.io.Serializable;

public class Usuario implements Serializable {

    private Integer idUsuario;
    private Login login;
    private Persona persona;
    private Departamento departamento;
    /**
     * Codes are kept as given; nothing here limits them to the listed letters.
     */
    private String tipoUsuario;
    private String estadoEnSistema;
    /**
     * The user's own contact fields, separate from email and telefono in Persona; the email and
     * phone searches of onlyParameter keep these, not the persona's.
     */
    private String emailUsuario;
    private String telefonoUsuario;

    public Usuario() {
    }

    public Integer getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public Persona getPersona() {
        return persona;
    }

    public void setPersona(Persona persona) {
        this.persona = persona;
    }

    public Departamento getDepartamento() {
        return departamento;
    }

    public void setDepartamento(Departamento departamento) {
        this.departamento = departamento;
    }

    public String getTipoUsuario() {
        return tipoUsuario;
    }

    public void setTipoUsuario(String tipoUsuario) {
        this.tipoUsuario = tipoUsuario;
    }

    public String getEstadoEnSistema() {
        return estadoEnSistema;
    }

    public void setEstadoEnSistema(String estadoEnSistema) {
        this.estadoEnSistema = estadoEnSistema;
    }

    public String getEmailUsuario() {
        return emailUsuario;
    }

    public void setEmailUsuario(String emailUsuario) {
        this.emailUsuario = emailUsuario;
    }

    public String getTelefonoUsuario() {
        return telefonoUsuario;
    }

    public void setTelefonoUsuario(String telefonoUsuario) {
        this.telefonoUsuario = telefonoUsuario;
    }

    /**
     * Clears every field and drops the references to login, persona and department without
     * clearing those objects themselves.
     */
    public void reset() {
        this.idUsuario = null;
        this.login = null;
        this.persona = null;
        this.departamento = null;
        this.tipoUsuario = null;
        this.estadoEnSistema = null;
        this.emailUsuario = null;
        this.telefonoUsuario = null;
    }

    /**
     * Each label keeps one field and sets the other seven to null. Labels are compared exactly, an
     * unknown label changes nothing, and a null label throws NullPointerException. For example,
     * "Buscar por Usuario" on a user with id 12, a login, a persona and type "U" leaves only the
     * login. No label keeps persona, departamento, tipoUsuario or estadoEnSistema alone.
     */
    public void onlyParameter(String parameter) {
        if (parameter.equals("Buscar por ID")) {
            this.login = null;
            this.persona = null;
            this.departamento = null;
            this.tipoUsuario = null;
            this.estadoEnSistema = null;
            this.emailUsuario = null;
            this.telefonoUsuario = null;
        }

        // Keeps the whole Login object as the criterion, with its name, password and date inside.
        if (parameter.equals("Buscar por Usuario")) {
            this.idUsuario = null;
            this.persona = null;
            this.departamento = null;
            this.tipoUsuario = null;
            this.estadoEnSistema = null;
            this.emailUsuario = null;
            this.telefonoUsuario = null;
        }

        if (parameter.equals("Buscar por Telefono")) {
            this.idUsuario = null;
            this.login = null;
            this.persona = null;
            this.departamento = null;
            this.tipoUsuario = null;
            this.estadoEnSistema = null;
            this.emailUsuario = null;
        }

        if (parameter.equals("Buscar por Email")) {
            this.idUsuario = null;
            this.login = null;
            this.persona = null;
            this.departamento = null;
            this.tipoUsuario = null;
            this.estadoEnSistema = null;
            this.telefonoUsuario = null;
        }
    }

    @Override
    public String toString() {
        // Embeds the toString of login, persona and department, and each of these prints all of
        // its own fields.
        return "Usuario{" + "idUsuario=" + idUsuario + ", login=" + login + ", persona=" + persona + ", departamento=" + departamento + ", tipoUsuario=" + tipoUsuario + ", estadoEnSistema=" + estadoEnSistema + ", emailUsuario=" + emailUsuario + ", telefonoUsuario=" + telefonoUsuario + '}';
    }
}
