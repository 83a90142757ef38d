/*
 * The state of a print job for one shop user: I printed or R refused, on a date.
 */
package model.entities;

import java.io.Serializable;
import java.util.Date;

public class Estadotrabajo implements Serializable {

    private Integer idEstadoTrabajo;
    /**
     * The job and the user are held as whole objects, so one Estadotrabajo links one Trabajo to
     * one Usuario.
     */
    private Trabajo trabajo;
    private Usuario usuario;
    /**
     * A one-letter code; nothing here checks it, so any string is kept.
     */
    private String estado;
    private Date fechaEstado;

    public Estadotrabajo() {
    }

    /**
     * Sets every field except idEstadoTrabajo, which stays null until it is set.
     */
    public Estadotrabajo(Trabajo trabajo, Usuario usuario, String estado, Date fechaEstado) {
        this.trabajo = trabajo;
        this.usuario = usuario;
        this.estado = estado;
        this.fechaEstado = fechaEstado;
    }

    public Integer getIdEstadoTrabajo() {
        return idEstadoTrabajo;
    }

    public void setIdEstadoTrabajo(Integer idEstadoTrabajo) {
        this.idEstadoTrabajo = idEstadoTrabajo;
    }

    public Trabajo getTrabajo() {
        return trabajo;
    }

    public void setTrabajo(Trabajo trabajo) {
        this.trabajo = trabajo;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public Date getFechaEstado() {
        return fechaEstado;
    }

    public void setFechaEstado(Date fechaEstado) {
        this.fechaEstado = fechaEstado;
    }

    @Override
    public String toString() {
        // Embeds the full toString of the job, which lists all its carteles, and of the user with
        // its login, persona and department, so the text grows with those objects.
        return "Estadotrabajo{" + "idEstadoTrabajo=" + idEstadoTrabajo + ", trabajo=" + trabajo + ", usuario=" + usuario + ", estado=" + estado + ", fechaEstado=" + fechaEstado + '}';
    }
}
