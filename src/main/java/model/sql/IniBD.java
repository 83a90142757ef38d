/*
 * Builds a MySQL database named TFC from scratch and fills it with seed rows, run from the command
 * line with a user and a password. parametros sets the static fields user, password and server,
 * and establecerConexion reads them, so parametros must run before any connection attempt.
 * createBD and iniBD each open the connection themselves, then send their DDL or insert statements
 * through one Statement and report the outcome in a popup dialog. main runs the schema step before
 * the seed step because the inserts rely on the tables and auto-increment ids that createBD
 * defines.
 */
package model.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import model.util.MessageUtil;

public class IniBD {
	
	
	/**
	 * Replaced on every establecerConexion call; destruir closes whichever connection is current
	 * at that moment.
	 */
	private Connection conexion;
	/**
	 * Static, so every instance shares these values; parametros fills them and establecerConexion
	 * reads them.
	 */
	static String user = null;
    static String password  = null;
    static String server  = null;
	

	/**
	 * Creates database TFC with its tables and seed rows: args are the DB user and its password.
	 */
	public static void main(String[] args) {
		// With fewer than two arguments, reading args throws ArrayIndexOutOfBoundsException before
		// any connection is tried.
		IniBD ini = new IniBD();
		ini.parametros(args[0], args[1]);
		ini.createBD();
		ini.iniBD();
		// Exits explicitly because the Swing dialogs shown along the way start the AWT event
		// thread, which can keep the JVM running after main returns.
		System.exit(0);
	}

	/**
	 * Stores the credentials in the static fields and fixes the URL to the local MySQL test
	 * schema; it does no checking and always returns true.
	 */
	public boolean parametros(String user,String password){
		IniBD.user = user;
		IniBD.password = password;

		// Points at the existing test database because TFC does not exist yet; createBD then
		// switches to it with USE TFC.
		IniBD.server = "jdbc:mysql://localhost/test";
		
		return true;

	}

	/**
	 * Opens a connection with the static credentials. On any failure it prints a line, shows the
	 * exception text and returns false, and conexion keeps its previous value (null on the first
	 * call).
	 */
	public boolean establecerConexion(){
		try {
			
			// Loading the driver class lets DriverManager find a driver for the jdbc:mysql URL.
			Class.forName("com.mysql.jdbc.Driver");
			conexion = DriverManager.getConnection(server,user,password);
			return true;
			
		} catch(Exception e){
			System.out.println("Imposible realizar conexion con la BD");
			new MessageUtil(e.toString());
			return false;
		}
	}

	/**
	 * Null until establecerConexion has succeeded at least once.
	 */
	public Connection getConexion(){
		return conexion;
	}

	/**
	 * Closes a non-null result set; a failure on close shows a popup instead of propagating.
	 */
	public void cerrar(ResultSet rs){
		if(rs != null){
			try{
				rs.close();
			}catch(Exception e){
				new MessageUtil("No es posible cerrar la Conexion");
			}
		}
	}

	/**
	 * Same as the ResultSet overload, but a failure on close is silently ignored.
	 */
	public void cerrar(Statement stmt){
		if(stmt != null){
			try{
				stmt.close();
			}catch(Exception e){
			}
		}
	}

	/**
	 * Closes the current connection if one was opened, ignoring any error.
	 */
	public void destruir(){
		if(conexion != null){
			try{
				conexion.close();
			}catch(Exception e){
			}
		}
	}

	/**
	 * Creates database TFC and all its tables over a fresh connection, or shows a message and
	 * returns if there is no connection. An SQLException stops the sequence at that statement and
	 * shows one generic error, and tables created before it stay in place.
	 */
	public void createBD(){
		try {
			
			this.establecerConexion();
			
			Statement stm = null;
			
			if(conexion != null){
				stm = conexion.createStatement();
			}else{
				new MessageUtil("No Hay conexion con la BD");
				return;
			}	


							// Fails if TFC already exists, so on a given server this sequence can
							// only succeed once unless the database is dropped first.
							stm.executeUpdate("CREATE DATABASE TFC");
							stm.executeUpdate("USE TFC");
							// Parent tables come before the tables that reference them (DOCUMENTO
							// before PERSONA; DEPARTAMENTO and LOGIN before USUARIO), since a
							// foreign key needs its referenced table to exist.
							stm.executeUpdate("CREATE TABLE DOCUMENTO("
											+ "idDocumento integer unique NOT NULL AUTO_INCREMENT,"
											+ "numeroDocumento character varying(9) UNIQUE NOT NULL,"
											+ "tipoDocumento character varying(3) NOT NULL,"
											+ "CONSTRAINT pk_Documento_idDocumento PRIMARY KEY (idDocumento))");

							stm.executeUpdate("CREATE TABLE PERSONA("
														+ "idPersona integer NOT NULL AUTO_INCREMENT,"
														+ "idDocumento integer UNIQUE NOT NULL,"
														+ "nombre character varying(16) NOT NULL,"
														+ "apellido1 character varying(16) NOT NULL,"
														+ "apellido2 character varying(16) NOT NULL,"
														+ "idioma character varying(16) NOT NULL,"
														+ "telefono character varying(10) UNIQUE NOT NULL,"
														+ "email character varying(32) UNIQUE NOT NULL,"
														+ "CONSTRAINT pk_Persona PRIMARY KEY (idPersona),"
														+ "CONSTRAINT fk_Persona_Documento FOREIGN KEY (idDocumento) REFERENCES DOCUMENTO (idDocumento))");
							
							stm.executeUpdate("CREATE TABLE DEPARTAMENTO ("
														+ "idDepartamento integer NOT NULL AUTO_INCREMENT,"
														+ "departamento character varying(32) NOT NULL,"
														+ "codigoDepartamento character varying(4) UNIQUE NOT NULL,"
														+ "CONSTRAINT pk_Departamento_idDepartamento PRIMARY KEY (idDepartamento))");
						
							stm.executeUpdate("CREATE TABLE LOGIN ("
														+ "idLogin integer unique NOT NULL AUTO_INCREMENT,"
														+ "usuario character varying(16) unique NOT NULL,"
														+ "password character(16) NOT NULL,"
														+ "dataPassWord date NOT NULL,"
														+ "CONSTRAINT pk_Login PRIMARY KEY (idLogin))");
							// idUsuario is not auto-increment: it is both the primary key and a
							// foreign key to PERSONA.idPersona, so each user row must reuse the id
							// of an existing person.
							stm.executeUpdate("CREATE TABLE USUARIO ("
														+ "idUsuario integer unique NOT NULL,"
														+ "idLogin integer NOT NULL,"
														+ "tipoUsuario character(1) NOT NULL,"
														+ "idDepartamento integer NOT NULL,"
														+ "estadoEnSistema character(1) NOT NULL,"
														+ "emailUsuario character varying(64) UNIQUE NOT NULL,"
														+ "telefonoUsuario character varying(10) UNIQUE NOT NULL,"
														+ "CONSTRAINT pk_Usuario PRIMARY KEY (idUsuario),"
														+ "CONSTRAINT fk_Usuario_Persona FOREIGN KEY (idUsuario) REFERENCES PERSONA (idPersona),"
														+ "CONSTRAINT fk_Usuario_Departamento FOREIGN KEY (idDepartamento) REFERENCES DEPARTAMENTO (idDepartamento),"
														+ "CONSTRAINT fk_Usuario_Login FOREIGN KEY (idLogin) REFERENCES LOGIN (idLogin))");

							// dataCierre may be null; a CHECK that compares with NULL evaluates to
							// unknown rather than false, so an open incident with no closing date
							// passes.
							stm.executeUpdate("CREATE TABLE INCIDENCIA ("
														+ "idIncidencia integer NOT NULL AUTO_INCREMENT,"
														+ "origen character varying(3) NOT NULL,"
														+ "destino character varying(3) NOT NULL,"
														+ "asunto character varying(64) NOT NULL,"
														+ "incidencia character varying(320) NOT NULL,"
														+ "estado character varying(1) NOT NULL,"
														+ "dataApertura date NOT NULL,"
														+ "respuesta character varying(320),"
														+ "dataCierre date,"
														+ "CONSTRAINT ck_DataCartel CHECK (dataApertura <= dataCierre),"
														+ "CONSTRAINT pk_Incidencia PRIMARY KEY (idIncidencia))");
							
							// TODO no se si se necesita tipo I-importado T-tipografico
							stm.executeUpdate("CREATE TABLE ARTICULO ("
														+ "idArticulo integer NOT NULL AUTO_INCREMENT,"
														+ "descripcion1 character varying(64) NOT NULL,"
														+ "descripcion2 character varying(64) NOT NULL,"
														+ "descripcion3 character varying(64),"
														+ "precio float NOT NULL,"
														+ "precioOferta float,"
														+ "tecla integer,"
														+ "unidad character varying(1) NOT NULL,"
														+ "codInterno character varying(6) UNIQUE,"
														+ "ean character varying(13) UNIQUE NOT NULL,"
														+ "CONSTRAINT pk_Articulo PRIMARY KEY (idArticulo))");
							
							stm.executeUpdate("CREATE TABLE PLANTILLA ("
														+ "idPlantilla integer NOT NULL AUTO_INCREMENT,"
														+ "tipo character varying(16) NOT NULL,"
														+ "tamano character varying(16) NOT NULL,"
														+ "CONSTRAINT pk_Plantilla PRIMARY KEY (idPlantilla))");
							
							//TODO No se como generar el codigo id por artículo
							stm.executeUpdate("CREATE TABLE CARTEL ("
														+ "idCartel integer NOT NULL AUTO_INCREMENT,"
														+ "idPlantilla integer NOT NULL,"
														+ "idArticulo integer NOT NULL,"
														+ "dataIni date,"
														+ "dataFi date,"
														+ "CONSTRAINT ck_DataCartel CHECK (dataIni <= dataFi),"
														+ "CONSTRAINT pk_Cartel PRIMARY KEY (idCartel),"
														+ "CONSTRAINT fk_Cartel_idPlantilla FOREIGN KEY (idPlantilla) REFERENCES PLANTILLA (idPlantilla),"
														+ "CONSTRAINT fk_Cartel_idArticulo FOREIGN KEY (idArticulo) REFERENCES ARTICULO (idArticulo))");
							
							//TODO falta implementar que si prioridad = 0 el trabajo tiene prioridad maxima.
							stm.executeUpdate("CREATE TABLE TRABAJO ("
														+ "idTrabajo integer NOT NULL AUTO_INCREMENT,"
														+ "descripcion character varying(64) UNIQUE NOT NULL,"
														+ "prioridad integer NOT NULL,"
														+ "fechaCreacion date NOT NULL,"
														+ "CONSTRAINT pk_Trabajo PRIMARY KEY (idTrabajo))");
							
							// Join table between jobs and posters; the composite key allows each
							// poster once per job while one poster can belong to many jobs.
							stm.executeUpdate("CREATE TABLE CARTELES ("
														+ "idTrabajo integer NOT NULL,"
														+ "idCartel integer NOT NULL,"
														+ "CONSTRAINT pk_Carteles PRIMARY KEY (idTrabajo,idCartel),"
														+ "CONSTRAINT fk_Carteles_idTrabajo FOREIGN KEY (idTrabajo) REFERENCES TRABAJO (idTrabajo),"
														+ "CONSTRAINT fk_Carteles_idCartel FOREIGN KEY (idCartel) REFERENCES CARTEL (idCartel))");
							
							// Keeps a dated history of job states per user; only idEstadoTrabajo
							// is the key, so a job can have many rows.
							stm.executeUpdate("CREATE TABLE ESTADOTRABAJO ("
										+ "idEstadoTrabajo integer NOT NULL AUTO_INCREMENT,"
														+ "idTrabajo integer NOT NULL,"
														+ "idUsuario integer NOT NULL,"
														+ "estado character varying(1) NOT NULL,"
														+ "fechaEstado date NOT NULL,"
														+ "CONSTRAINT pk_traImprimidos PRIMARY KEY (idEstadoTrabajo),"
														+ "CONSTRAINT fk_traImprimidos_idTrabajo FOREIGN KEY (idTrabajo) REFERENCES TRABAJO (idTrabajo),"
														+ "CONSTRAINT fk_traImprimidos_idUsuario FOREIGN KEY (idUsuario) REFERENCES USUARIO (idUsuario))");
			
							// CREATE statements commit implicitly in MySQL, so this COMMIT only
							// closes any open transaction.
							stm.executeUpdate("COMMIT");
			
			
			
			new MessageUtil("Base de Datos creada con Exito");
			
		} catch (SQLException SQLe) {
			new MessageUtil("Ha Ocurrido un Error al crear la Base de Datos");
		}
		
	}

	/**
	 * Inserts seed rows over a new connection and relies on freshly created, empty tables. The
	 * hard-coded ids 1 to 3 in PERSONA and USUARIO match the auto-increment ids the earlier
	 * inserts receive, so on tables that already hold rows those ids would point at other rows or
	 * fail. Any exception aborts the remaining inserts and shows one generic message.
	 */
	public void iniBD(){
		try {
			
			this.establecerConexion();
			
			Statement stm = null;
			
			if(conexion != null){
				stm = conexion.createStatement();
			}else{
				new MessageUtil("No Hay conexion con la BD");
			}	

			// The connection URL names the test database, so TFC must be selected before the
			// unqualified table names resolve.
			stm.executeUpdate("USE TFC");

			// The three documents get auto-increment ids 1, 2 and 3 in insert order; the PERSONA
			// rows below link to them by those literal ids.
			stm.executeUpdate("Insert into DOCUMENTO (numeroDocumento,tipoDocumento) values ('111111111','NIF')");
			stm.executeUpdate("Insert into DOCUMENTO (numeroDocumento,tipoDocumento) values ('222222222','NIE')");
			stm.executeUpdate("Insert into DOCUMENTO (numeroDocumento,tipoDocumento) values ('333333333','CIF')");

			stm.executeUpdate("Insert into DEPARTAMENTO(departamento,codigoDepartamento) values ('TIENDA','00B0')");
			stm.executeUpdate("Insert into DEPARTAMENTO(departamento,codigoDepartamento) values ('SEDE','S001')");
			stm.executeUpdate("Insert into DEPARTAMENTO(departamento,codigoDepartamento) values ('REGIONAL','R001')");

			//TODO Añadir mas datos
			stm.executeUpdate("Insert into PERSONA(idDocumento,nombre,apellido1,apellido2,idioma,telefono,email) "
										+ "values('1','Nombre1','Apellido11','Apellido21','Español','Telefono1','email1')");
			stm.executeUpdate("Insert into PERSONA(idDocumento,nombre,apellido1,apellido2,idioma,telefono,email) "
										+ "values('2','Nombre2','Apellido12','Apellido22','Ingles','Telefono2','email2')");
			stm.executeUpdate("Insert into PERSONA(idDocumento,nombre,apellido1,apellido2,idioma,telefono,email) "
										+ "values('3','Nombre3','Apellido13','Apellido23','Frances','Telefono3','email3')");
			
			// Each LOGIN row takes today's date from CURDATE() as dataPassWord; its id, 1 to 3 in
			// insert order, is used by the USUARIO rows.
			stm.executeUpdate("Insert into LOGIN (usuario,password,dataPassWord)"
										+ "values('userA','pass',CURDATE())");
			stm.executeUpdate("Insert into LOGIN (usuario,password,dataPassWord)"
										+ "values('userR','pass',CURDATE())");
			stm.executeUpdate("Insert into LOGIN (usuario,password,dataPassWord)"
										+ "values('userU','pass',CURDATE())");

			// Row n pairs person n, login n and department n for n from 1 to 3, with tipoUsuario
			// A, R and U; MySQL converts the quoted numbers to integers.
			stm.executeUpdate("Insert into USUARIO (idUsuario,idLogin,tipoUsuario,idDepartamento,estadoEnSistema,emailUsuario,telefonoUsuario)"
										+ "values('1','1','A','1','A','email1','telefono1')");
			stm.executeUpdate("Insert into USUARIO (idUsuario,idLogin,tipoUsuario,idDepartamento,estadoEnSistema,emailUsuario,telefonoUsuario)"
										+ "values('2','2','R','2','A','email2','telefono2')");
			stm.executeUpdate("Insert into USUARIO (idUsuario,idLogin,tipoUsuario,idDepartamento,estadoEnSistema,emailUsuario,telefonoUsuario)"
										+ "values('3','3','U','3','A','email3','telefono3')");

			// No other table references these rows here; they cover two tipos, each in A4 and
			// Display sizes.
			stm.executeUpdate("Insert into PLANTILLA (tipo,tamano) values('Frescos','A4')");
			stm.executeUpdate("Insert into PLANTILLA (tipo,tamano) values('Frescos','Display')");
			stm.executeUpdate("Insert into PLANTILLA (tipo,tamano)values('PGC','A4')");
			stm.executeUpdate("Insert into PLANTILLA (tipo,tamano)values('PGC','Display')");
			
			// JDBC autocommit is on by default, so each insert is already committed; after a
			// failure the earlier inserts stay.
			stm.executeUpdate("COMMIT");
			
			new MessageUtil("Se ha insertado los Registros con Exito");

		} catch (Exception e) {
			new MessageUtil("No se ha podido insertar datos en la BD");
		}
	}
}
