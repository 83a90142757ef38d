/*
 * Stores and reads Persona records together with the Documento each one holds, using Hibernate.
 * Insert saves the document and then the person in one transaction. Delete removes the person and
 * then calls DocumentoDAO.deleteDocumento, which uses its own session and transaction. The reads
 * by id, selectAll and selectByExample call Hibernate.initialize on each person's Documento while
 * the session is still open, so callers can read it after the session is closed. Like the other
 * methods here, each call opens a fresh Session into a shared field, and failures return false or
 * null.
 */
package model.dao;

import java.util.ArrayList;

import model.entities.Documento;
import model.entities.Persona;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class PersonaDAO {
	Session session;
	Transaction transaction;
	DocumentoDAO documentoDAO;


	
	/**
	 * Opens a new Session each call, stores it in the session field and returns it; null if that
	 * throws.
	 */
	private Session getSession(){
		try {
			session = HibernateUtil.getSessionFactory().openSession();
			return session;			
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Depends on getSession having set the session field; null if the transaction cannot be
	 * started.
	 */
	private Transaction beginTransaction(){
		try {
			transaction = session.beginTransaction();
			return transaction;			
		} catch (Exception e) {
			return null;
		}		
	}
	
	/**
	 * The Documento is saved before the Persona so that it is already in the session when the
	 * person referring to it is saved. Both are committed together, and a failure rolls both back.
	 */
	public boolean insertPersona(Persona per){
		
		try{
		  
			session = this.getSession();
			transaction = this.beginTransaction();
			session.save(per.getDocumento());
			session.save(per);
			transaction.commit();
			return true;
		} catch (Exception e) {  	
			transaction.rollback();
		}finally {
			session.close();
		}
		return false;
	}
	
	/**
	 * Finds the person by the idDocumento of doc through HQL. The Documento is not initialized
	 * here, unlike the lookup by id.
	 */
	public Persona selectPersona(Documento doc){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Query query = session.createQuery("from Persona where idDocumento = :idDocumento ");
			query.setParameter("idDocumento", doc.getIdDocumento());
			@SuppressWarnings("unchecked")
			ArrayList<Persona> result = (ArrayList<Persona>) query.list();

			if(result.size() <= 0)
				return null;
			
			return result.get(0);
		} catch (Exception e) {
			session.getTransaction().rollback();
		} finally{
			// On the normal path the transaction is still active and is committed here before
			// closing. After the rollback in catch, it is no longer active and only the close
			// runs.
			if (session.getTransaction().isActive())
				session.getTransaction().commit();
			session.close();
		}	
		return null;
	}
	
	/**
	 * Looks up by idPersona. Initializing the Documento before the session closes lets the caller
	 * read it afterwards; a missing id returns null before that step.
	 */
	public Persona selectPersona(Integer id){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria criteria = session.createCriteria(Persona.class);
			criteria.add(Restrictions.eq("idPersona", id));
			@SuppressWarnings("unchecked")
			ArrayList<Persona> result = (ArrayList<Persona>) criteria.list();
			if (result.size() <= 0)
				return null;
			Hibernate.initialize(result.get(0).getDocumento());
			return result.get(0);
		} catch (Exception e) {
			transaction.rollback();
		}	finally{
			session.close();
		}
		return null;
	}
	
	/**
	 * The person's row is committed and its session closed before the document delete, so the two
	 * deletes run in separate transactions. The boolean from deleteDocumento is not checked, so
	 * true is returned once the person's delete has committed.
	 */
	public boolean deletePersona(Persona per){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			String hql = "delete from Persona where idPersona = :idPersona";
			Query query = session.createQuery(hql);
			query.setInteger("idPersona", per.getIdPersona());
			int rowCount = query.executeUpdate();
			System.out.println("Rows affected: " + rowCount);
			session.getTransaction().commit();			
			session.close();
			// Also delete the person's document
			DocumentoDAO docDAO = new DocumentoDAO();
			docDAO.deleteDocumento(per.getDocumento());
			return true;
		} catch (Exception e) {
			session.getTransaction().rollback();			
			session.close();
		} 
		return false;
	}
	
	/**
	 * Rewrites only the person's own columns, from nombre through email, for the matching
	 * idPersona; the linked Documento is left as it is.
	 */
	public boolean updatePersona(Persona per){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			String hql = "update Persona set "
					+ " nombre = :nombre, apellido1 = :apellido1, apellido2 = :apellido2, idioma =:idioma, telefono =:telefono, email =:email"			
					+ " where idPersona = :idPersona"; 
			Query query = session.createQuery(hql);	
			query.setString("nombre", per.getNombre());
			query.setString("apellido1", per.getApellido1());
			query.setString("apellido2", per.getApellido2());
			query.setString("idioma", per.getIdioma());			
			query.setString("telefono", per.getTelefono());
			query.setString("email", per.getEmail());
			query.setInteger("idPersona", per.getIdPersona());
			int rowCount = query.executeUpdate();
			System.out.println("Rows affected: " + rowCount);
			session.getTransaction().commit();		
			return true;			
			
		} catch (Exception e) {
			session.getTransaction().rollback();			
		} finally {
			session.close();
		}
		return false;
	
	}
	
	/**
	 * The inner try lets the outer finally close the session on both the return and the null
	 * paths. Each Documento is initialized first so the list is usable after closing. No
	 * transaction is begun here.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Persona> selectAll(){
		try{
			try {
				Criteria myCriteria= this.getSession().createCriteria(Persona.class);
				ArrayList<Persona> result = (ArrayList<Persona>)myCriteria.list();
				if( result.size() > 0 ){
					for(Persona l : result) {  
						Hibernate.initialize(l.getDocumento());
					}
				}				
				return result;
			} catch (Exception e) { 
				session.getTransaction().rollback();
			}
			return null;	
		}finally{
			session.close();
		}		
	}
	
	/**
	 * Example.create matches the non-null properties of example by equality, leaving out the
	 * identifier and associations. Each Documento is then initialized before the session closes.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Persona> selectByExample(Persona example){
		try {		
			try {
				session = getSession();
				transaction = this.beginTransaction();
				Criteria myCriteria= session.createCriteria(Persona.class);
				myCriteria.add(Example.create(example));
				ArrayList<Persona> result = (ArrayList<Persona>)myCriteria.list();
				if( result.size() > 0 ){
					for(Persona l : result) {  
						Hibernate.initialize(l.getDocumento());
					}
				}				
				return result;
			} catch (Exception e) {
				transaction.rollback();
			}
			return null;		
		}finally{
			session.close();
		}
	}

	
}
