<%@ include file="header.jspf"%>
<html><head><title>Trabajos pendientes</title></head><body>
<h2>Trabajos pendientes</h2>
<s:set var="print" value="'Pendientes_printTrabajoNoImpreso'"/>
<s:set var="refuse" value="'Pendientes_refuseTrabajo'"/>
<%@ include file="tienda.jspf"%>
