<%@ include file="header.jspf"%>
<html>
<head><title>Carteleria</title></head>
<body>
<h2>Entrar</h2>
<s:form action="login">
    <s:textfield name="usuario" label="Usuario" value=""/>
    <s:password name="password" label="Password"/>
    <s:submit value="Entrar"/>
</s:form>
<p><a href="registro.jsp">Registrarse como usuario</a></p>
</body>
</html>
