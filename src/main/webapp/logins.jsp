<%@ include file="header.jspf"%>
<html>
<head><title>Logins</title></head>
<body>
<h2>Logins</h2>
<h3>Insertar</h3>
<s:form action="Login_insertLogin">
    <s:textfield name="usuario" label="Usuario" value=""/>
    <s:password name="password" label="Password"/>
    <s:textfield name="dataPassWord" label="Fecha password (aaaa-mm-dd)" value=""/>
    <s:submit value="Insertar"/>
</s:form>
<h3>Buscar</h3>
<s:form action="Login_selectLoginUsuario">
    <s:textfield name="usuario" label="Usuario" value=""/>
    <s:submit value="Buscar por Usuario"/>
</s:form>
<s:form action="Login_selectLoginId">
    <s:textfield name="idLogin" label="ID" value=""/>
    <s:submit value="Buscar por ID"/>
</s:form>
<s:form action="Login_selectByExampleLogin">
    <s:textfield name="usuario" label="Usuario" value=""/>
    <s:submit value="Buscar por Ejemplo"/>
</s:form>
<s:form action="Login_selectAllLogin">
    <s:submit value="Todos"/>
</s:form>
<s:if test="login != null && login.idLogin != null">
<h3>Login seleccionado</h3>
<s:form action="Login_updateLogin">
    <s:hidden name="idLogin" value="%{login.idLogin}"/>
    <s:textfield name="usuario" label="Usuario" value="%{login.usuario}"/>
    <s:textfield name="password" label="Password" value="%{login.password}"/>
    <s:date name="login.dataPassWord" format="yyyy-MM-dd" var="fecha"/>
    <s:textfield name="dataPassWord" label="Fecha password" value="%{#fecha}"/>
    <s:submit value="Modificar"/>
</s:form>
<s:form action="Login_deleteLogin">
    <s:hidden name="idLogin" value="%{login.idLogin}"/>
    <s:submit value="Eliminar"/>
</s:form>
</s:if>
<s:if test="listLogin != null && listLogin.size() > 0">
<table border="1">
    <tr><th>ID</th><th>Usuario</th><th>Fecha password</th></tr>
    <s:iterator value="listLogin">
        <tr><td><s:property value="idLogin"/></td><td><s:property value="usuario"/></td><td><s:date name="dataPassWord" format="yyyy-MM-dd"/></td>
            <td><s:form action="Login_deleteLoginId"><s:hidden name="idLogin"/><s:submit value="Eliminar"/></s:form></td></tr>
    </s:iterator>
</table>
</s:if>
<p><a href="javascript:history.back()">Volver</a></p>
</body>
</html>
