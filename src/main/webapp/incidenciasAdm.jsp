<%@ include file="header.jspf"%>
<html><head><title>Incidencias</title></head><body>
<h2>Incidencias</h2>
<p><a href="menuA.jsp">Menu</a></p>
<s:form action="IncidenciaAdm_selectIncidencia">
    <s:textfield name="idIncidencia" label="ID" value=""/>
    <s:submit value="Buscar por ID"/>
</s:form>
<s:form action="IncidenciaAdm_selectAdmIncidencia">
    <s:select name="option" label="Administrador como" list="{'Origen','Destino'}"/>
    <s:submit value="Buscar"/>
</s:form>
<s:form action="IncidenciaAdm_printAdmIncidencia">
    <s:select name="option" label="Administrador como" list="{'Origen','Destino'}"/>
    <s:submit value="Imprimir"/>
</s:form>
<s:form action="IncidenciaAdm_selectAllIncidencia"><s:submit value="Todas"/></s:form>
<s:form action="IncidenciaAdm_printAllIncidencias"><s:submit value="Imprimir todas"/></s:form>
<s:form action="IncidenciaAdm_selectByExampleIncidencia">
<%@ include file="incidenciaBusqueda.jspf"%>
    <s:submit value="Buscar"/>
</s:form>
<s:form action="IncidenciaAdm_printIncidencias">
<%@ include file="incidenciaBusqueda.jspf"%>
    <s:submit value="Imprimir"/>
</s:form>
<s:if test="idIncidencia != null">
<s:form action="IncidenciaAdm_closeIncidencia">
<%@ include file="incidenciaOculta.jspf"%>
    <s:textarea name="respuesta" label="Respuesta"/>
    <s:submit value="Responder y cerrar"/>
</s:form>
<s:form action="IncidenciaAdm_deleteIncidencia">
    <s:hidden name="idIncidencia"/>
    <s:submit value="Eliminar"/>
</s:form>
<s:form action="IncidenciaAdm_printIncidencia">
<%@ include file="incidenciaOculta.jspf"%>
    <s:hidden name="respuesta"/>
    <s:hidden name="dataCierre"/>
    <s:submit value="Imprimir"/>
</s:form>
</s:if>
<%@ include file="incidenciaLista.jspf"%>
</body></html>
