/*
 * Reads and writes Documento rows through Hibernate. Each public method opens a new Session with
 * getSession, and all except selectAll then start a transaction with beginTransaction. The method
 * then runs one save, one criteria query or one HQL statement, and closes the session in finally.
 * The session and transaction are held in instance fields, so getSession must run before
 * beginTransaction, and an instance should serve one call at a time. Exceptions are caught and
 * returned as false or null instead of being thrown.
 */
package model.dao;

import java.util.ArrayList;

import model.entities.Documento;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class DocumentoDAO {
	Session session;
	Transaction transaction;
	

	/**
	 * Opens a new Session on every call and keeps it in the session field as well as returning it;
	 * if opening throws, null is returned.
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
	 * Starts the transaction on whatever the session field holds, so getSession must have run
	 * first; returns null if starting fails.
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
	 * The insert is written when the commit runs; on any exception the transaction is rolled back
	 * and the method returns false.
	 */
	public boolean insertDocumento(Documento doc){
		
		try {
			session = this.getSession();
			transaction = this.beginTransaction();
			session.save(doc);
			transaction.commit();
			return true;
			
		} catch (Exception e) {
			transaction.rollback();
		} finally {
			session.close();
		}
		return false;		
	}
	
	/**
	 * Matches only on doc's numeroDocumento, and its other fields are ignored. With no match the
	 * result is null; if several rows share the number, the first element of the list is returned.
	 */
	public Documento selectDocumento(Documento doc){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria criteria = session.createCriteria(Documento.class);
			criteria.add(Restrictions.eq("numeroDocumento", doc.getNumeroDocumento()));
			@SuppressWarnings("unchecked")
			ArrayList<Documento> result = (ArrayList<Documento>) criteria.list();
			if (result.size() <= 0)
				return null;
			return result.get(0);
		} catch (Exception e) {
			transaction.rollback();
		} finally{
			session.close();
		}	
	return null;
	}
	
	/**
	 * Same lookup as above, keyed on idDocumento; for an id with no row the list is empty and null
	 * is returned.
	 */
	public Documento selectDocumento(Integer id){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria criteria = session.createCriteria(Documento.class);
			criteria.add(Restrictions.eq("idDocumento", id));
			@SuppressWarnings("unchecked")
			ArrayList<Documento> result = (ArrayList<Documento>) criteria.list();
			if (result.size() <= 0)
				return null;
			return result.get(0);
		} catch (Exception e) {
			transaction.rollback();
		} finally{
			session.close();
		}	
	return null;
	}
	
	/**
	 * Deletes by idDocumento with a bulk HQL statement, so only doc's id is read. The method still
	 * returns true when rowCount is 0, for example when no row has that id.
	 */
	public boolean deleteDocumento(Documento doc){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			String hql = "delete from Documento where idDocumento = :idDocumento";
			Query query = session.createQuery(hql);
			query.setInteger("idDocumento", doc.getIdDocumento());
			int rowCount = query.executeUpdate();
			System.out.println("Rows affected: " + rowCount);
			transaction.commit();
			return true;		
		} catch (Exception e) {
			session.getTransaction().rollback();
			return false;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Overwrites numeroDocumento and tipoDocumento of the row whose idDocumento matches doc; a doc
	 * whose id matches no row commits with rowCount 0 and returns true.
	 */
	public boolean updateDocumento(Documento doc){
					
		try {
			session = getSession();
			transaction = this.beginTransaction();
			String hql = "update Documento set "
					+ " numeroDocumento = :numeroDocumento, tipoDocumento = :tipoDocumento" 
					+ " where idDocumento = :idDocumento"; 
			Query query = session.createQuery(hql);		
			query.setString("numeroDocumento", doc.getNumeroDocumento());
			query.setString("tipoDocumento", doc.getTipoDocumento());
			query.setInteger("idDocumento", doc.getIdDocumento());
			int rowCount = query.executeUpdate();
			System.out.println("Rows affected: " + rowCount);
			transaction.commit();			
			return true;				
		} catch (Exception e) {
			transaction.rollback();
		} finally {
			session.close();
		}
		return false;
		
	}
	
	/**
	 * Runs the criteria on a fresh session without beginning a transaction, and the list is
	 * returned after that session is closed in finally.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Documento> selectAll(){
		try{
			Criteria myCriteria= this.getSession().createCriteria(Documento.class);
			ArrayList<Documento> result = (ArrayList<Documento>)myCriteria.list();
			return result;
		}catch (Exception e) { 
			session.getTransaction().rollback();
		}finally{
			session.close();
		}
		return null;
	}
	
	/**
	 * Example.create matches on the non-null properties of example, compared by equality;
	 * identifier and association properties are not part of the match.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Documento> selectByExample(Documento example){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria myCriteria= session.createCriteria(Documento.class);
			myCriteria.add(Example.create(example));
			ArrayList<Documento> result = (ArrayList<Documento>)myCriteria.list();
			return result;
		} catch (Exception e) {
			transaction.rollback();
		}finally{
			session.close();
		}
		return null;
	}
	
	
}
