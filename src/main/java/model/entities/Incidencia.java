/*
 * An incident: who opened it (origen) and for whom (destino), its subject and text, its state,
 * the answer and the opening and closing dates.
 */
package model.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * IncidenciaDAO.selectByExample skips fields left null, so a partly filled Incidencia works as a
 * search filter.
 */
public class Incidencia implements Serializable {

    /**
     * The key that IncidenciaDAO.selectIncidencia matches on; example searches ignore it even when
     * it is set.
     */
    private Integer idIncidencia;
    private String origen;
    private String destino;
    private String asunto;
    private String incidencia;
    /**
     * IncidenciaDAO.updateIncidencia always overwrites this with "C" before saving.
     */
    private String estado;
    /**
     * Nothing here sets dataApertura; it keeps whatever value the caller gives it.
     */
    private Date dataApertura;
    private String respuesta;
    /**
     * updateIncidencia sets this to the moment of the update, replacing any earlier value.
     */
    private Date dataCierre;

    public Incidencia() {
    }

    public Integer getIdIncidencia() {
        return idIncidencia;
    }

    public void setIdIncidencia(Integer idIncidencia) {
        this.idIncidencia = idIncidencia;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getAsunto() {
        return asunto;
    }

    public void setAsunto(String asunto) {
        this.asunto = asunto;
    }

    public String getIncidencia() {
        return incidencia;
    }

    public void setIncidencia(String incidencia) {
        this.incidencia = incidencia;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public Date getDataApertura() {
        return dataApertura;
    }

    public void setDataApertura(Date dataApertura) {
        this.dataApertura = dataApertura;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public Date getDataCierre() {
        return dataCierre;
    }

    public void setDataCierre(Date dataCierre) {
        this.dataCierre = dataCierre;
    }

    @Override
    public String toString() {
        // Prints every field, including the full text of the incident, with null fields shown as
        // "null".
        return "Incidencia{" + "idIncidencia=" + idIncidencia + ", origen=" + origen + ", destino=" + destino + ", asunto=" + asunto + ", incidencia=" + incidencia + ", estado=" + estado + ", dataApertura=" + dataApertura + ", respuesta=" + respuesta + ", dataCierre=" + dataCierre + '}';
    }
}
