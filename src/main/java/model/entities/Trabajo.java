/*
 * A print job: a description, a priority, its creation date and the signs (carteles) it prints.
 * equals compares its own columns, not the signs.
 */
package model.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class Trabajo implements Serializable {

    private Integer idTrabajo;
    private String descripcion;
    private Integer prioridad;
    private Date fechaCreacion;
    /**
     * Starts as an empty HashSet, so addCarteles works on a new job; membership follows Cartel's
     * equals and hashCode.
     */
    private Set<Cartel> carteles = new HashSet<Cartel>();

    public Trabajo() {
    }

    /**
     * Leaves idTrabajo null and carteles empty.
     */
    public Trabajo(String descripcion, Integer prioridad, Date fechaCreacion) {
        this.descripcion = descripcion;
        this.prioridad = prioridad;
        this.fechaCreacion = fechaCreacion;
    }

    public Integer getIdTrabajo() {
        return idTrabajo;
    }

    public void setIdTrabajo(Integer idTrabajo) {
        this.idTrabajo = idTrabajo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Integer getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(Integer prioridad) {
        this.prioridad = prioridad;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Set<Cartel> getCarteles() {
        return carteles;
    }

    public void setCarteles(Set<Cartel> carteles) {
        this.carteles = carteles;
    }

    public void reset() {
        this.idTrabajo = null;
        this.descripcion = null;
        this.prioridad = null;
        this.fechaCreacion = null;
        // After reset, carteles is null, so addCarteles throws NullPointerException until
        // setCarteles gives it a set again.
        this.carteles = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Trabajo other = (Trabajo) obj;
        // The reference test comes first: two null ids or one shared Integer pass at once,
        // otherwise Integer.equals decides. prioridad below works the same way.
        if (this.idTrabajo != other.idTrabajo && (this.idTrabajo == null || !this.idTrabajo.equals(other.idTrabajo))) {
            return false;
        }
        if ((this.descripcion == null) ? (other.descripcion != null) : !this.descripcion.equals(other.descripcion)) {
            return false;
        }
        if (this.prioridad != other.prioridad && (this.prioridad == null || !this.prioridad.equals(other.prioridad))) {
            return false;
        }
        // Date.equals compares instants in milliseconds, so two Date objects for the same moment
        // are equal.
        if (this.fechaCreacion != other.fechaCreacion && (this.fechaCreacion == null || !this.fechaCreacion.equals(other.fechaCreacion))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals, with carteles left out, so adding signs does
        // not change the hash of a job already stored in a hash set.
        return Objects.hash(idTrabajo, descripcion, prioridad, fechaCreacion);
    }

    /**
     * Adds to the live set that getCarteles returns; a sign equal to one already present is not
     * added again.
     */
    public void addCarteles(Cartel cartel) {
        this.carteles.add(cartel);
    }

    @Override
    public String toString() {
        // Prints each cartel through its own toString, so the text grows with the number of signs.
        return "Trabajo{" + "idTrabajo=" + idTrabajo + ", descripcion=" + descripcion + ", prioridad=" + prioridad + ", fechaCreacion=" + fechaCreacion + ", carteles=" + carteles + '}';
    }
}
