/*
 * Holds an identity document: its database id, number and type. reset blanks all three.
 * onlyParameter keeps just the field chosen by a search-mode label, so the instance carries one
 * search value. equals compares all three fields, and toString lists them.
 */
package model.entities;

import java.io.Serializable;
import java.util.Objects;

/**
 * POJO (Plain Old Java Object) modelo del entity documento
 * 
 */
public class Documento implements Serializable {

    // ATRIBUTOS // (corresponden con attributos de la clase y con los campos de la tabla
  private Integer idDocumento;
  private String numeroDocumento; 
  private String tipoDocumento;
  
  // CONSTRUCTORES //  
  public Documento() {
  }
  
  /**
   * idDocumento stays null until setIdDocumento is called.
   */
  public Documento(String numeroDocumento, String tipoDocumento) {
    this.numeroDocumento = numeroDocumento;
    this.tipoDocumento = tipoDocumento;
  }


  // GETTER & SETTER //
    public Integer getIdDocumento() {
        return idDocumento;
    }

    public void setIdDocumento(Integer idDocumento) {
        this.idDocumento = idDocumento;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public void reset() {
        this.idDocumento = null;
        this.numeroDocumento = null;
        this.tipoDocumento = null;
    }

    /**
     * "Buscar por ID" keeps idDocumento, "Buscar por Identificacion" keeps numeroDocumento and
     * "Buscar por Tipo Documento" keeps tipoDocumento. Any other label leaves every field as it
     * was, and a null label throws NullPointerException.
     */
    public void onlyParameter(String parameter) {
        if (parameter.equals("Buscar por ID")) {
            this.numeroDocumento = null;
            this.tipoDocumento = null;
        }

        if (parameter.equals("Buscar por Identificacion")) {
            this.idDocumento = null;
            this.tipoDocumento = null;
        }

        if (parameter.equals("Buscar por Tipo Documento")) {
            this.idDocumento = null;
            this.numeroDocumento = null;
        }
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Documento other = (Documento) obj;
        // Ids are equal when both are null, when they are the same object, or when they match by
        // value; a null on this side alone makes them differ.
        if (this.idDocumento != other.idDocumento && (this.idDocumento == null || !this.idDocumento.equals(other.idDocumento))) {
            return false;
        }
        if ((this.numeroDocumento == null) ? (other.numeroDocumento != null) : !this.numeroDocumento.equals(other.numeroDocumento)) {
            return false;
        }
        if ((this.tipoDocumento == null) ? (other.tipoDocumento != null) : !this.tipoDocumento.equals(other.tipoDocumento)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(idDocumento, numeroDocumento, tipoDocumento);
    }

    @Override
    public String toString() {
        return "Documento{" + "idDocumento=" + idDocumento+ "," + "numeroDocumento=" + numeroDocumento + ", tipoDocumento=" + tipoDocumento + '}';
        
    }
}
