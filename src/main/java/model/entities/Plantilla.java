/*
 * A sign template: its tipo (Frescos, PGC) and its tamano (A4, Display). toStr gives the
 * "tipo tamano" text that names print jobs and orders signs by template.
 */
package model.entities;

import java.io.Serializable;
import java.util.Objects;

public class Plantilla implements Serializable {

    private Integer idPlantilla;
    private String tipo;
    private String tamano;

    public Plantilla() {
    }

    public Integer getIdPlantilla() {
        return idPlantilla;
    }

    public void setIdPlantilla(Integer idPlantilla) {
        this.idPlantilla = idPlantilla;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getTamano() {
        return tamano;
    }

    public void setTamano(String tamano) {
        this.tamano = tamano;
    }

    /**
     * Clears all three fields, so the object holds no criterion before it is filled again.
     */
    public void reset() {
        this.idPlantilla = null;
        this.tipo = null;
        this.tamano = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Plantilla other = (Plantilla) obj;
        // The != test compares Integer references, so two nulls or the same object pass at once;
        // otherwise equals decides. For example, two separate Integer objects that both hold 5
        // fail !=, then equals returns true, and the check goes on to tipo.
        if (this.idPlantilla != other.idPlantilla && (this.idPlantilla == null || !this.idPlantilla.equals(other.idPlantilla))) {
            return false;
        }
        if ((this.tipo == null) ? (other.tipo != null) : !this.tipo.equals(other.tipo)) {
            return false;
        }
        if ((this.tamano == null) ? (other.tamano != null) : !this.tamano.equals(other.tamano)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal plantillas give equal
        // hashes.
        return Objects.hash(idPlantilla, tipo, tamano);
    }

    public void onlyParameter(String parameter) {
        if (parameter.equals("Buscar por ID")) {
            this.tipo = null;
            this.tamano = null;
        }

        // This label keeps tipo and tamano together and clears only the id.
        if (parameter.equals("Buscar Tipo/Tamaño")) {
            this.idPlantilla = null;
        }
    }

    /**
     * Null parts print as "null": tipo "Frescos" with tamano null gives "Frescos null".
     */
    public String toStr() {
        return tipo + " " + tamano;
    }

    @Override
    public String toString() {
        return "Plantilla{" + "idPlantilla=" + idPlantilla + ", tipo=" + tipo + ", tamano=" + tamano + '}';
    }
}
