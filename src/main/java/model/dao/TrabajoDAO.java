/*
 * Reads and writes Trabajo records through Hibernate, each public method opening its own session
 * from HibernateUtil. getSession stores the new session in the shared field, and beginTransaction
 * starts a transaction on that field, so every method calls them in that order. Lookups load the
 * carteles collection while the session is still open, and the id lookup also loads each Cartel's
 * articulo and plantilla, so callers can follow those links after the session closes. Writes
 * return true after commit or false after rollback, and lookups return null when nothing matches
 * or an exception occurs.
 */
package model.dao;

import java.util.ArrayList;
import java.util.Iterator;

import model.entities.Cartel;
import model.entities.Trabajo;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class TrabajoDAO  { 

  /**
   * Overwritten by every call, so it holds the session of the latest operation on this instance;
   * beginTransaction and the finally blocks read it from here.
   */
  Session session;
  Transaction transaction;

  private Session getSession()
  {
    try{
      session = HibernateUtil.getSessionFactory().openSession();
      return session;
    }
    catch (Exception e){
      return null;
    }
  }

  /**
   * Works on the session field rather than a parameter, so it is meaningful only after getSession
   * has run; any exception gives null.
   */
  private Transaction beginTransaction() {
    try {
      transaction = session.beginTransaction();
      return transaction;
    } catch (Exception e) {
      return null;
    }
  }

  public boolean insertTrabajo(Trabajo tra){

    try{
      session = getSession();
      transaction = beginTransaction();
      session.save(tra);

      transaction.commit();
      return true;
    }
    catch (Exception e){
      transaction.rollback();
      return false;
    }
    finally{
      session.close();
    }
  }

  /**
   * Filters on idTrabajo and returns the first row, or null when the list is empty.
   */
  public Trabajo selectTrabajo(Integer id){

    try{
      session = getSession();
      transaction = beginTransaction();
      Criteria criteria = session.createCriteria(Trabajo.class);
      criteria.add( Restrictions.eq("idTrabajo",id) );
      ArrayList<Trabajo> result =  (ArrayList<Trabajo>)criteria.list();
      if( result.size()>0){
        // These initializations must run before the finally block closes the session, because
        // uninitialized lazy references cannot be loaded after close.
        Hibernate.initialize(result.get(0).getCarteles());
         Iterator<Cartel> it = result.get(0).getCarteles().iterator();
            while (it.hasNext()) {
                Cartel car = it.next();
                Hibernate.initialize(car);
                Hibernate.initialize(car.getArticulo());
                Hibernate.initialize(car.getPlantilla());
            }
        return result.get(0);
      }else{return null;}

    }
    catch (Exception e){
      transaction.rollback();
      return null;
    }
    finally{
      session.close();
    }
  }
    /**
     * Matches on equal descripcion, and when several rows share it the first in list order is
     * returned. Only carteles is initialized here, not each Cartel's articulo or plantilla.
     */
    public Trabajo selectTrabajo(Trabajo tra){
     try{
      session = getSession();
      transaction = beginTransaction();
      Criteria criteria = session.createCriteria(Trabajo.class);
      criteria.add( Restrictions.eq("descripcion",tra.getDescripcion()) );
      ArrayList <Trabajo> result =  (ArrayList<Trabajo>)criteria.list();
       if( result.size()>0){
        Hibernate.initialize(result.get(0).getCarteles());
        return result.get(0);}
       else
        {return null;}
      
    }
    catch (Exception e){
      transaction.rollback();
      return null;
    }
    finally{
      session.close();
    }
  }
    
  
  
  public boolean deleteTrabajo(Trabajo tra){
     try{
       session = getSession();
       transaction = beginTransaction();
       session.delete(tra);
        transaction.commit();
        return true;
    }
    catch (Exception e){
        transaction.rollback();
        return false;
    }
    finally{
        session.close();
    }
 }
    public boolean updateTrabajo(Trabajo tra){
        
     try{
        session = getSession();
        transaction = beginTransaction();
        session.update(tra);
        transaction.commit();
        return true;
    }
    catch (Exception e){
        transaction.rollback();
        return false;
    }
    finally{
        session.close();
    }
 }

  /**
   * Loads every Trabajo and initializes each carteles collection without beginning a transaction;
   * getSession still stores the session that the finally block closes.
   */
  public ArrayList<Trabajo> selectAll(){

    try {
        Criteria myCriteria = getSession().createCriteria(Trabajo.class);
        ArrayList<Trabajo> result = (ArrayList<Trabajo>)myCriteria.list();
       if (result.size()>0){
         for (Trabajo l: result){
           Hibernate.initialize(l.getCarteles());
         }
      }
      return result;
    }
    catch (Exception e){
      session.getTransaction().rollback();
      return null;
    }
    finally{
      session.close();
    }
  }


  public ArrayList<Trabajo> selectByExample(Trabajo example){
    try{
        session = getSession();
        transaction = beginTransaction();
        Criteria myCriteria = session.createCriteria( Trabajo.class );
        // Example.create turns the example's non-null simple properties into equality restrictions
        // and ignores its identifier, so a field has to be null to stay out of the filter.
        myCriteria.add( Example.create( example ) );
        ArrayList<Trabajo> result = (ArrayList<Trabajo>)myCriteria.list();
        if (result.size()>0){
        for (Trabajo l: result){
           Hibernate.initialize(l.getCarteles());
         }
        }
        return result;
     }
      catch (Exception e){
        transaction.rollback();
       return null;
    }
      finally{
      session.close();
    }
  }
}
