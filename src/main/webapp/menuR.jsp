<%@ include file="header.jspf"%>
<html><head><title>Menu Responsable</title></head><body>
<h2>Menu Responsable</h2>
<p>Usuario: <s:property value="#session.usuario"/></p>
<ul>
    <li><a href="articulos.jsp">Articulos</a></li>
    <li><a href="plantillas.jsp">Plantillas</a></li>
    <li><a href="carteles.jsp">Carteles</a></li>
    <li><a href="Trabajo_screenInsertTrabajo.action">Nuevo trabajo</a></li>
    <li><a href="trabajos.jsp">Trabajos</a></li>
    <li><a href="Incidencia_screenSelectRespIncidencias.action">Incidencias</a></li>
    <li><a href="Incidencia_screenInsertIncidencia.action">Nueva incidencia</a></li>
    <li><a href="Password_screenUpdateManualLogin.action">Cambiar mi password</a></li>
    <li><a href="logout.action">Salir</a></li>
</ul>
</body></html>
