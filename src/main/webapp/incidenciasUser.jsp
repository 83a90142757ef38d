<%@ include file="header.jspf"%>
<html><head><title>Incidencias</title></head><body>
<h2>Incidencias</h2>
<p><a href="menuU.jsp">Menu</a></p>
<s:form action="IncidenciaUser_selectUserIncidencia">
    <s:textfield name="idIncidencia" label="ID" value=""/>
    <s:submit value="Buscar por ID"/>
</s:form>
<s:form action="IncidenciaUser_selectUserIncidencias">
    <s:select name="option" label="Yo como" list="{'Origen','Destino'}"/>
    <s:submit value="Buscar"/>
</s:form>
<s:form action="IncidenciaUser_selectByExampleUserIncidencia">
<%@ include file="incidenciaBusqueda.jspf"%>
    <s:submit value="Buscar"/>
</s:form>
<s:form action="IncidenciaUser_printUserIncidencias">
<%@ include file="incidenciaBusqueda.jspf"%>
    <s:submit value="Imprimir"/>
</s:form>
<%@ include file="incidenciaLista.jspf"%>
</body></html>
