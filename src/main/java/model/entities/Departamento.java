/*
 * A department of the chain (a shop, head office, a region) with its four-character code.
 * onlyParameter keeps just the field chosen by a search-mode label.
 */
package model.entities;

import java.io.Serializable;

public class Departamento implements Serializable {

    private Integer idDepartamento;
    private String departamento;
    private String codigoDepartamento;

    public Departamento() {
    }

    public Integer getIdDepartamento() {
        return idDepartamento;
    }

    public void setIdDepartamento(Integer idDepartamento) {
        this.idDepartamento = idDepartamento;
    }

    public String getDepartamento() {
        return departamento;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public String getCodigoDepartamento() {
        return codigoDepartamento;
    }

    public void setCodigoDepartamento(String codigoDepartamento) {
        this.codigoDepartamento = codigoDepartamento;
    }

    /**
     * Labels are compared exactly and case-sensitively, an unknown label changes nothing, and a
     * null label throws NullPointerException. For example, "Buscar por CodigoDepartamento" on
     * {idDepartamento 7, departamento "Centro", codigoDepartamento "C001"} leaves only "C001",
     * while "Buscar por ID" leaves only 7. No label keeps the name field departamento.
     */
    public void onlyParameter(String parameter) {
        if (parameter.equals("Buscar por ID")) {
            this.departamento = null;
            this.codigoDepartamento = null;
        }

        if (parameter.equals("Buscar por CodigoDepartamento")) {
            this.idDepartamento = null;
            this.departamento = null;
        }
    }

    @Override
    public String toString() {
        // Null fields print as "null", so the text shows which fields onlyParameter cleared.
        return "Departamento{" + "idDepartamento=" + idDepartamento + ", departamento=" + departamento + ", codigoDepartamento=" + codigoDepartamento + '}';
    }
}
