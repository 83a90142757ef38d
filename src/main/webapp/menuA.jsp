<%@ include file="header.jspf"%>
<html><head><title>Menu Administrador</title></head><body>
<h2>Menu Administrador</h2>
<p>Usuario: <s:property value="#session.usuario"/></p>
<ul>
    <li><a href="usuarios.jsp">Usuarios</a></li>
    <li><a href="personas.jsp">Personas</a></li>
    <li><a href="documentos.jsp">Documentos</a></li>
    <li><a href="departamentos.jsp">Departamentos</a></li>
    <li><a href="logins.jsp">Logins</a></li>
    <li><a href="articulos.jsp">Articulos</a></li>
    <li><a href="plantillas.jsp">Plantillas</a></li>
    <li><a href="carteles.jsp">Carteles</a></li>
    <li><a href="Trabajo_screenInsertTrabajo.action">Nuevo trabajo</a></li>
    <li><a href="trabajos.jsp">Trabajos</a></li>
    <li><a href="Incidencia_screenSelectAdmIncidencias.action">Incidencias</a></li>
    <li><a href="Incidencia_screenInsertIncidencia.action">Nueva incidencia</a></li>
    <li><a href="Password_screenUpdateManualLogin.action">Cambiar mi password</a></li>
    <li><a href="logout.action">Salir</a></li>
</ul>
</body></html>
