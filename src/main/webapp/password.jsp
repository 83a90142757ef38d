<%@ include file="header.jspf"%>
<html>
<head><title>Cambiar mi password</title></head>
<body>
<h2>Cambiar mi password</h2>
<s:if test="current != null">
<p><s:property value="current.persona.nombre"/> <s:property value="current.persona.apellido1"/></p>
</s:if>
<s:form action="Password_updateManualLogin">
    <s:textfield name="usuario" label="Usuario" value="%{login.usuario}" readonly="true"/>
    <s:password name="password" label="Password actual"/>
    <s:password name="pass1" label="Password nuevo"/>
    <s:password name="pass2" label="Repetir password nuevo"/>
    <s:submit value="Cambiar"/>
</s:form>
<p><a href="javascript:history.back()">Volver</a></p>
</body>
</html>
