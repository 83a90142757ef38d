<%@ include file="header.jspf"%>
<html><head><title>Nueva Incidencia</title></head><body>
<h2>Nueva Incidencia</h2>
<s:if test="current != null"><p>Origen: <s:property value="current.login.usuario"/></p></s:if>
<s:form action="Incidencia_insertIncidencia">
    <s:select name="dest" label="Destino" list="{'Administrador','Responsable','Usuario'}"/>
    <s:textfield name="destino" label="Login del usuario destino" value=""/>
    <s:textfield name="asunto" label="Asunto" value=""/>
    <s:textarea name="incidencia" label="Incidencia" value=""/>
    <s:submit value="Abrir"/>
</s:form>
</body></html>
