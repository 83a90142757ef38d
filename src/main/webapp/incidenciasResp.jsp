<%@ include file="header.jspf"%>
<html><head><title>Incidencias</title></head><body>
<h2>Incidencias</h2>
<p><a href="menuR.jsp">Menu</a></p>
<s:form action="IncidenciaResp_selectRespIncidencia">
    <s:textfield name="idIncidencia" label="ID" value=""/>
    <s:submit value="Buscar por ID"/>
</s:form>
<s:form action="IncidenciaResp_selectRespIncidencias">
    <s:select name="option" label="Responsable como" list="{'Origen','Destino'}"/>
    <s:submit value="Buscar"/>
</s:form>
<s:form action="IncidenciaResp_selectByExampleRespIncidencia">
<%@ include file="incidenciaBusqueda.jspf"%>
    <s:submit value="Buscar"/>
</s:form>
<s:form action="IncidenciaResp_printRespIncidencias">
<%@ include file="incidenciaBusqueda.jspf"%>
    <s:submit value="Imprimir"/>
</s:form>
<s:if test="idIncidencia != null">
<s:form action="IncidenciaResp_closeIncidencia">
<%@ include file="incidenciaOculta.jspf"%>
    <s:textarea name="respuesta" label="Respuesta"/>
    <s:submit value="Responder y cerrar"/>
</s:form>
</s:if>
<%@ include file="incidenciaLista.jspf"%>
</body></html>
