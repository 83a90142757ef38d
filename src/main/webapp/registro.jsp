<%@ include file="header.jspf"%>
<html><head><title>Registro</title></head><body>
<h2>Registrarse como usuario</h2>
<p>El documento debe existir con su persona y el codigo de departamento tambien.</p>
<s:form action="Registro_registerUsuario">
<%@ include file="usuarioAlta.jspf"%>
    <s:submit value="Registrarse"/>
</s:form>
<p><a href="login.jsp">Entrar</a></p>
</body></html>
