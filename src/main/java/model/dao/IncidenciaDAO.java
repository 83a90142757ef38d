/*
 * Saves, loads, closes and deletes Incidencia rows through Hibernate. Every public method opens
 * its own session from the factory in HibernateUtil and closes it in a finally block, whatever the
 * outcome. getSession has to run before beginTransaction, because beginTransaction starts its
 * transaction on the session field that getSession has just set. Writes commit and return true, or
 * roll back and return false; reads return what the query finds, or null when it throws.
 */
package model.dao;

import java.util.ArrayList;
import java.util.Date;

import model.entities.Incidencia;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class IncidenciaDAO {
	/**
	 * Hold the session and transaction of the call in progress; each public method reassigns both
	 * at its start.
	 */
	Session session;
	Transaction transaction;
	
	private Session getSession(){
		try {
			session = HibernateUtil.getSessionFactory().openSession();
			return session;			
		} catch (Exception e) {
			return null;
		}
	}

	private Transaction beginTransaction(){
		try {
			transaction = session.beginTransaction();
			return transaction;			
		} catch (Exception e) {
			return null;
		}		
	}

	public boolean insertIncidencia(Incidencia inci){
		try {
			session = this.getSession();
			transaction = this.beginTransaction();
			session.save(inci);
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
	 * Returns the first row whose idIncidencia equals id, or null when no row matches or the query
	 * throws.
	 */
	public Incidencia selectIncidencia(Integer id){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria criteria = session.createCriteria(Incidencia.class);
			criteria.add(Restrictions.eq("idIncidencia", id));
			@SuppressWarnings("unchecked")
			ArrayList<Incidencia> result = (ArrayList<Incidencia>) criteria.list();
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

	public boolean deleteIncidencia(Incidencia inci){
		try {
			session = this.getSession();
			transaction = this.beginTransaction();
			session.delete(inci);
			transaction.commit();
			return true;
		} catch (Exception e) { 
			transaction.rollback();
		} finally {
			session.close();
		}
		return false;
	}

	public boolean updateIncidencia(Incidencia inci){
		try {
			session = this.getSession();
			transaction = this.beginTransaction();
			// Closes the incident whatever its current state: estado becomes "C" and dataCierre
			// the current time, and these values are written along with any other changes already
			// made to inci.
			inci.setEstado("C");
			inci.setDataCierre(new Date());
			session.update(inci);
			transaction.commit();
			return true;
		} catch (Exception e) { 
			transaction.rollback(); 
		} finally {
			session.close();
		}
		return false;	
	}

	@SuppressWarnings("unchecked")
	public ArrayList<Incidencia> selectAll(){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria myCriteria= session.createCriteria(Incidencia.class);
			ArrayList<Incidencia> result = (ArrayList<Incidencia>)myCriteria.list();
			return result;
		} catch (Exception e) { 
			transaction.rollback();
		}finally{
			session.close();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<Incidencia> selectByExample(Incidencia example){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria myCriteria= session.createCriteria(Incidencia.class);
			// Example.create matches on the example's non-null properties and leaves the
			// identifier out, so an Incidencia with only estado set selects every incident in that
			// state.
			myCriteria.add(Example.create(example));
			ArrayList<Incidencia> result = (ArrayList<Incidencia>)myCriteria.list();
			return result;
		} catch (Exception e) {
			transaction.rollback();
		}finally{
			session.close();
		}
		return null;
	}
}
