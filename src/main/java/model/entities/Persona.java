/*
 * A person with an identity document, names, language, phone and email.
 * onlyParameter keeps just the field chosen by a search-mode label.
 */
package model.entities;

import java.io.Serializable;

public class Persona implements Serializable {

    private Integer idPersona;
    /**
     * Held as a whole Documento object, so "Buscar por Documento" keeps that object as the only
     * criterion.
     */
    private Documento documento;
    private String nombre;
    private String apellido1;
    private String apellido2;
    private String idioma;
    private String telefono;
    private String email;

    public Persona() {
    }

    public Integer getIdPersona() {
        return idPersona;
    }

    public void setIdPersona(Integer idPersona) {
        this.idPersona = idPersona;
    }

    public Documento getDocumento() {
        return documento;
    }

    public void setDocumento(Documento documento) {
        this.documento = documento;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido1() {
        return apellido1;
    }

    public void setApellido1(String apellido1) {
        this.apellido1 = apellido1;
    }

    public String getApellido2() {
        return apellido2;
    }

    public void setApellido2(String apellido2) {
        this.apellido2 = apellido2;
    }

    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Each label keeps exactly one field and sets the other seven to null. The labels are
     * distinct, so at most one block runs; an unknown label changes nothing, and a null label
     * throws NullPointerException. For example, "Buscar por Telefono" on a persona with id 3 and
     * telefono "600" leaves only telefono "600". No label keeps nombre, apellido1, apellido2 or
     * idioma, so none of these can be the sole search key.
     */
    public void onlyParameter(String parameter) {
        if (parameter.equals("Buscar por ID")) {
            this.documento = null;
            this.nombre = null;
            this.apellido1 = null;
            this.apellido2 = null;
            this.idioma = null;
            this.telefono = null;
            this.email = null;
        }

        // Keeps the Documento reference itself and leaves its inner fields untouched.
        if (parameter.equals("Buscar por Documento")) {
            this.idPersona = null;
            this.nombre = null;
            this.apellido1 = null;
            this.apellido2 = null;
            this.idioma = null;
            this.telefono = null;
            this.email = null;
        }

        if (parameter.equals("Buscar por Telefono")) {
            this.idPersona = null;
            this.documento = null;
            this.nombre = null;
            this.apellido1 = null;
            this.apellido2 = null;
            this.idioma = null;
            this.email = null;
        }

        if (parameter.equals("Buscar por Email")) {
            this.idPersona = null;
            this.documento = null;
            this.nombre = null;
            this.apellido1 = null;
            this.apellido2 = null;
            this.idioma = null;
            this.telefono = null;
        }
    }

    @Override
    public String toString() {
        // The documento part prints through Documento's own toString.
        return "Persona{" + "idPersona=" + idPersona + ", documento=" + documento + ", nombre=" + nombre + ", apellido1=" + apellido1 + ", apellido2=" + apellido2 + ", idioma=" + idioma + ", telefono=" + telefono + ", email=" + email + '}';
    }
}
