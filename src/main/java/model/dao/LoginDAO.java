/*
 * Stores and looks up Login credentials through Hibernate. Each public method opens a fresh
 * Session with getSession, and all except selectAll then call beginTransaction. The work is a
 * save, a criteria query or an HQL statement, and the session is closed in finally. Lookups are by
 * usuario, by idLogin, or by usuario and password together. Delete and update go through HQL keyed
 * on idLogin. Session and transaction are shared instance fields reassigned on every call, so an
 * instance should run one call at a time.
 */
package model.dao;

import java.util.ArrayList;

import model.entities.Login;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class LoginDAO {
	Session session;
	Transaction transaction;
	
	/**
	 * Opens a new Session each call, records it in the session field and returns it; null if
	 * opening fails.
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
	 * Uses the session field, so getSession must run first; null if the transaction cannot start.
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
	 * Saves the Login and commits; on any exception it rolls back and returns false.
	 */
	public boolean insertLogin(Login log){
		
		try {
			session = this.getSession();
			transaction = this.beginTransaction();
			session.save(log);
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
	 * Returns the first Login whose usuario equals the argument, or null when there is none or the
	 * query fails.
	 */
	public Login selectLogin(String usuario){
		try{
			
			session = getSession();
			transaction = this.beginTransaction();
			Criteria criteria = session.createCriteria(Login.class);
			criteria.add(Restrictions.eq("usuario", usuario));
			@SuppressWarnings("unchecked")
			ArrayList<Login> result = (ArrayList<Login>) criteria.list();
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
	 * Lookup by idLogin, returning the first match or null.
	 */
	public Login selectLogin(Integer id){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria criteria = session.createCriteria(Login.class);
			criteria.add(Restrictions.eq("idLogin", id));
			@SuppressWarnings("unchecked")
			ArrayList<Login> result = (ArrayList<Login>) criteria.list();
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
	 * Requires both usuario and password to equal the stored values exactly as passed in; a row
	 * matching only one of them gives null. Unlike the other lookups, this one checks transaction
	 * and session for null before rolling back and closing.
	 */
	public Login selectLogin(Login log){
		try {
		 session = getSession();
		 transaction = this.beginTransaction();
		 Criteria criteria = session.createCriteria(Login.class);
		 criteria.add(Restrictions.eq("usuario", log.getUsuario()));	
		 criteria.add(Restrictions.eq("password", log.getPassword()));
		 @SuppressWarnings("unchecked")
		 ArrayList<Login> result = (ArrayList<Login>) criteria.list();	
		if (result.size() <= 0)
			return null;
		else return result.get(0);		
			
		}catch (Exception e) {
			if (transaction != null)
			transaction.rollback();			
		} finally {
		  if (session != null) 				
			session.close();
	
		}	
		return null;	
	}
	
	/**
	 * Bulk HQL delete by idLogin. session.getTransaction() returns the transaction begun above, so
	 * the commit and rollback act on it. The method returns true even when rowCount is 0.
	 */
	public boolean deleteLogin(Login log){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			String hql = "delete from Login where idLogin = :idLogin";
			Query query = session.createQuery(hql);
			query.setInteger("idLogin", log.getIdLogin());
			int rowCount = query.executeUpdate();
			System.out.println("Rows affected: " + rowCount);
			session.getTransaction().commit();
			return true;		
		} catch (Exception e) {
			session.getTransaction().rollback();
			return false;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Overwrites usuario, password and dataPassWord for the row with log's idLogin. setDate binds
	 * dataPassWord as a date value.
	 */
	public boolean updateLogin(Login log){
		
		try {
			session = getSession();
			transaction = this.beginTransaction();
			String hql = "update Login set usuario = :usuario, password = :password, dataPassWord = :dataPassWord where idLogin = :idLogin"; 
			Query query = session.createQuery(hql);
			query.setString("usuario", log.getUsuario());
			query.setString("password", log.getPassword());
			query.setDate("dataPassWord", log.getDataPassWord());
			query.setInteger("idLogin", log.getIdLogin());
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
	 * Lists all Login rows on a fresh session with no transaction begun; the list is returned
	 * after the session closes.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Login> selectAll(){
		try{
			Criteria myCriteria= this.getSession().createCriteria(Login.class);
			ArrayList<Login> result = (ArrayList<Login>)myCriteria.list();
			return result;
		}catch (Exception e) { 
			session.getTransaction().rollback();
		}finally{
			session.close();
		}
		return null;
	}
	/**
	 * Example.create matches the non-null properties of example by equality, excluding the
	 * identifier and associations.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Login> selectByExample(Login example){
		try {
			
			session = getSession();
			transaction = this.beginTransaction();
			Criteria criteria = session.createCriteria(Login.class);
			criteria.add(Example.create(example));
			ArrayList<Login> result = (ArrayList<Login>) criteria.list();
			return result;
		} catch (Exception e) {
			transaction.rollback();
		} finally{
			session.close();
		}
		
		return null;
	}

}
