/*
 * Stores and queries Estadotrabajo records, each tied to a trabajo and a usuario and carrying an
 * estado string, through Hibernate. Every public method opens its own Session via getSession, and
 * all except selectAll start a transaction with beginTransaction. Each method closes the session
 * in finally. Lookups filter on the id, on the usuario's id, on usuario plus estado, or on the
 * trabajo and usuario pair. Writes hand the whole entity to session.save, update or delete.
 * Because session and transaction are instance fields set on each call, one instance should not
 * run two calls at once. Failures come back as false or null.
 */
package model.dao;

import java.util.ArrayList;

import model.entities.Estadotrabajo;
import model.entities.Usuario;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class EstadotrabajoDAO {
	Session session;
	Transaction transaction;
	
	/**
	 * Opens a new Session per call, stores it in the session field and returns it; null if opening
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
	 * Begins a transaction on the session field set by getSession, so the two must be called in
	 * that order; null on failure.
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
	 * Saves the new record and commits; any exception rolls back and yields false.
	 */
	public boolean insertEstadotrabajo(Estadotrabajo est){
		
		try {
			session = this.getSession();
			transaction = this.beginTransaction();
			session.save(est);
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
	 * Looks up by idEstadoTrabajo and returns the first match, or null when none exists.
	 */
	public Estadotrabajo selectEstadotrabajo(Integer id){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria criteria = session.createCriteria(Estadotrabajo.class);
			criteria.add(Restrictions.eq("idEstadoTrabajo", id));
			@SuppressWarnings("unchecked")
			ArrayList<Estadotrabajo> result = (ArrayList<Estadotrabajo>) criteria.list();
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
	 * Returns every record whose usuario has user's idUsuario, as an empty list when there are
	 * none. The catch block does nothing, so a failure, including a null user, yields null.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Estadotrabajo> selectEstadotrabajo(Usuario user){
		try{
			session = getSession();
			transaction = this.beginTransaction();
			Criteria criteria = session.createCriteria(Estadotrabajo.class);
			criteria.add(Restrictions.eq("usuario.idUsuario", user.getIdUsuario()));
			ArrayList<Estadotrabajo> result = (ArrayList<Estadotrabajo>) criteria.list();
			return result;
		}catch(Exception e){		
		}finally{
			session.close();
		}
		return null;
	}
	
	/**
	 * Finds the record for one trabajo and usuario pair. est must carry both a trabajo and a
	 * usuario; if either is null, the getter chain throws inside the try and the method returns
	 * null.
	 */
	public Estadotrabajo selectEstadotrabajo(Estadotrabajo est){
		try{
			session = getSession();
			transaction = this.beginTransaction();
			Criteria criteria = session.createCriteria(Estadotrabajo.class);
			criteria.add(Restrictions.eq("trabajo.idTrabajo", est.getTrabajo().getIdTrabajo()));
			criteria.add(Restrictions.eq("usuario.idUsuario", est.getUsuario().getIdUsuario()));
			@SuppressWarnings("unchecked")
			ArrayList<Estadotrabajo> result = (ArrayList<Estadotrabajo>) criteria.list();
			if (result.size() <= 0)
				return null;
			return result.get(0);

		}catch(Exception  e){		
		}finally{
			session.close();
		}
		return null;
		
	}
	
	/**
	 * Narrows the per-user lookup to rows whose estado equals the given string exactly; an empty
	 * match gives an empty list, and a failure gives null.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Estadotrabajo> selectEstadotrabajo(Usuario user, String estado){
		try{
			session = getSession();
			transaction = this.beginTransaction();
			Criteria criteria = session.createCriteria(Estadotrabajo.class);
			criteria.add(Restrictions.eq("usuario.idUsuario", user.getIdUsuario()));
			criteria.add(Restrictions.eq("estado", estado));
			ArrayList<Estadotrabajo> result = (ArrayList<Estadotrabajo>) criteria.list();
			return result;
		}catch(Exception e){		
		}finally{
			session.close();
		}
		return null;
	}
	
	/**
	 * session.delete removes the row with est's identifier, so est must carry a valid id; commit
	 * applies it.
	 */
	public boolean deleteEstadotrabajo(Estadotrabajo est){
		try {
			session = this.getSession();
			transaction = this.beginTransaction();
			session.delete(est);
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
	 * session.update attaches est to the new session, and the commit then writes its mapped
	 * columns for that identifier.
	 */
	public boolean updateEstadotrabajo(Estadotrabajo est){
		
		try {
			session = this.getSession();
			transaction = this.beginTransaction();
			session.update(est);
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
	 * Lists all records on a fresh session without a transaction; the list is returned after the
	 * session closes.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Estadotrabajo> selectAll(){
		try{
			Criteria myCriteria= this.getSession().createCriteria(Estadotrabajo.class);
			ArrayList<Estadotrabajo> result = (ArrayList<Estadotrabajo>)myCriteria.list();
			return result;
		}catch (Exception e) { 
			session.getTransaction().rollback();
		}finally{
			session.close();
		}
		return null;
	}

	/**
	 * Example.create matches the non-null properties of example by equality; identifier and
	 * association properties are left out of the match.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Estadotrabajo> selectByExample(Estadotrabajo example){
		try {
			session = getSession();
			transaction = this.beginTransaction();
			Criteria myCriteria= session.createCriteria(Estadotrabajo.class);
			myCriteria.add(Example.create(example));
			ArrayList<Estadotrabajo> result = (ArrayList<Estadotrabajo>)myCriteria.list();
			return result;
		} catch (Exception e) {
			transaction.rollback();
		}finally{
			session.close();
		}
		return null;
	}

}
