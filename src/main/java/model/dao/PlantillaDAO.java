/*
 * Creates, reads, updates and deletes Plantilla records through Hibernate. Each public method
 * opens a new Session via getSession, starts a transaction via beginTransaction, does one
 * operation and closes the session in finally. Reads are by idPlantilla, by the tipo and tamano
 * pair, for all rows or by example, and writes pass the whole entity to save, update or delete.
 * The session and transaction fields are overwritten on every call, so one instance should handle
 * one call at a time.
 */
package model.dao;

import java.util.ArrayList;

import model.entities.Plantilla;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class PlantillaDAO {
	Session session;
	Transaction transaction;
	
	/**
	 * Opens a new Session each call into the session field and returns it; null if opening throws.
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
	 * Starts a transaction on the session set by getSession, so that must be called first; null on
	 * failure.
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
	 * Saves and commits; any exception triggers a rollback and returns false.
	 */
	public boolean insertPlantilla(Plantilla plan){
		try {
			session = this.getSession();
			transaction = this.beginTransaction();
			session.save(plan);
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
	 * Returns the first Plantilla with the given idPlantilla, or null when none exists.
	 */
	public Plantilla selectPlantilla(Integer id){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria criteria = session.createCriteria(Plantilla.class);
			criteria.add(Restrictions.eq("idPlantilla", id));
			@SuppressWarnings("unchecked")
			ArrayList<Plantilla> result = (ArrayList<Plantilla>) criteria.list();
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
	 * Matches on tipo and tamano together, and other fields of plan are ignored. The catch block
	 * does nothing, so both no match and a failure return null.
	 */
	public Plantilla selectPlantilla(Plantilla plan){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria criteria = session.createCriteria(Plantilla.class);
			criteria.add(Restrictions.eq("tipo", plan.getTipo()));
			criteria.add(Restrictions.eq("tamano", plan.getTamano()));
			@SuppressWarnings("unchecked")
			ArrayList<Plantilla> result = (ArrayList<Plantilla>) criteria.list();
			if (result.size() <= 0)
				return null;
			return result.get(0);
		} catch (Exception e) {
		} finally {
			session.close();
		}
		return null;
	}

	/**
	 * Removes the row with plan's identifier through session.delete, committed in the same call.
	 */
	public boolean deletePlantilla(Plantilla plan){
		try {
			session = this.getSession();
			transaction = this.beginTransaction();
			session.delete(plan);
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
	 * Attaches plan to the new session with session.update, so its mapped columns are written for
	 * that id at commit.
	 */
	public boolean updatePlantilla(Plantilla plan){
		try {
			session = this.getSession();
			transaction = this.beginTransaction();
			session.update(plan);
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
	 * Lists all Plantilla rows inside a transaction and returns the list after the session closes;
	 * null on failure.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Plantilla> selectAll(){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria myCriteria= session.createCriteria(Plantilla.class);
			ArrayList<Plantilla> result = (ArrayList<Plantilla>)myCriteria.list();
			return result;
		} catch (Exception e) { 
			transaction.rollback();
		}finally{
			session.close();
		}
		return null;
	}

	/**
	 * Example.create matches the non-null properties of example by equality; identifier and
	 * association properties are excluded.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Plantilla> selectByExample(Plantilla example){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria myCriteria= session.createCriteria(Plantilla.class);
			myCriteria.add(Example.create(example));
			ArrayList<Plantilla> result = (ArrayList<Plantilla>)myCriteria.list();
			return result;
		} catch (Exception e) {
			transaction.rollback();
		}finally{
			session.close();
		}
		return null;
	}
}
