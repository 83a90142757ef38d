/*
 * Hibernate data access for Cartel, which links a Plantilla and an Articulo with a dataIni and a
 * dataFi. Each method opens its own session, begins a transaction, runs one operation and closes
 * the session in finally. Every lookup calls Hibernate.initialize on the found Cartel's articulo
 * and plantilla before the session closes, so callers can read them afterwards. Single lookups
 * return the first match or null; list lookups return the list, or null on error.
 */
package model.dao;

import java.util.ArrayList;

import model.entities.Articulo;
import model.entities.Cartel;
import model.entities.Plantilla;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class CartelDAO {

	/**
	 * These hold the session and transaction of the call in progress and are reassigned at the
	 * start of every public method.
	 */
	Session session;
	Transaction transaction;

	private Session getSession() {
		try {
			session = HibernateUtil.getSessionFactory().openSession();
		} catch (Exception e) {
			return null;
		}
		return session;
	}

	private Transaction beginTransaction() {
		try {
			transaction = session.beginTransaction();
		} catch (Exception e) {
			return null;
		}
		return transaction;
	}

	public boolean insertCartel(Cartel car) {
		try {
			session = getSession();
			transaction = beginTransaction();
			// saveOrUpdate lets this method insert a new Cartel or update one that already has an
			// identifier.
			session.saveOrUpdate(car);
			transaction.commit();
			return true;
		} catch (Exception e) {
			transaction.rollback();
			return false;
		} finally {
			session.close();
		}
	}

	public Cartel selectCartel(Integer id) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria criteria = session.createCriteria(Cartel.class);
			criteria.add(Restrictions.eq("idCartel", id));
			ArrayList<Cartel> result = (ArrayList<Cartel>) criteria.list();
			if (result.size() > 0) {
				// Forces the articulo and plantilla proxies to load while the session is still
				// open; after session.close() in finally they could no longer be fetched.
				Hibernate.initialize(result.get(0).getArticulo());
				Hibernate.initialize(result.get(0).getPlantilla());
				return result.get(0);
			} else {
				return null;
			}
		} catch (Exception e) {
			transaction.rollback();
			return null;
		} finally {
			session.close();
		}
	}

	public Cartel selectCartel(Cartel car) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria criteria = session.createCriteria(Cartel.class);
			// Matches on the ids of the linked Plantilla and Articulo, so car needs both set. A
			// null association throws, and the catch turns that into null.
			criteria.add(Restrictions.eq("plantilla.idPlantilla", car
					.getPlantilla().getIdPlantilla()));
			criteria.add(Restrictions.eq("articulo.idArticulo", car
					.getArticulo().getIdArticulo()));
			// eqOrIsNull makes a null date match rows whose date column is null. A Cartel with no
			// dataIni therefore finds only undated rows, not rows with any date.
			criteria.add(Restrictions.eqOrIsNull("dataIni", car.getDataIni()));
			criteria.add(Restrictions.eqOrIsNull("dataFi", car.getDataFi()));
			ArrayList<Cartel> result = (ArrayList<Cartel>) criteria.list();
			if (result.size() > 0) {
				Hibernate.initialize(result.get(0).getArticulo());
				Hibernate.initialize(result.get(0).getPlantilla());
				return result.get(0);
			} else {
				return null;
			}
		} catch (Exception e) {
			transaction.rollback();
			return null;
		} finally {
			session.close();
		}
	}

	public Cartel selectCartel(Plantilla plan) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria criteria = session.createCriteria(Cartel.class);
			criteria.add(Restrictions.eq("plantilla.idPlantilla",
					plan.getIdPlantilla()));
			ArrayList<Cartel> result = (ArrayList<Cartel>) criteria.list();
			if (result.size() > 0) {
				Hibernate.initialize(result.get(0).getArticulo());
				Hibernate.initialize(result.get(0).getPlantilla());
				return result.get(0);
			} else {
				return null;
			}
		} catch (Exception e) {
			transaction.rollback();
			return null;
		} finally {
			session.close();
		}
	}

	public Cartel selectCartel(Plantilla plan, Articulo art) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria criteria = session.createCriteria(Cartel.class);
			criteria.add(Restrictions.eq("plantilla.idPlantilla",
					plan.getIdPlantilla()));
			criteria.add(Restrictions.eq("articulo.idArticulo",
					art.getIdArticulo()));
			ArrayList<Cartel> result = (ArrayList<Cartel>) criteria.list();
			if (result.size() > 0) {
				Hibernate.initialize(result.get(0).getArticulo());
				Hibernate.initialize(result.get(0).getPlantilla());
			}
			// With no match, result.get(0) throws, and the catch turns that into a rollback and a
			// null return, the same outcome as the other lookups.
			return result.get(0);
		} catch (Exception e) {
			transaction.rollback();
			return null;
		} finally {
			session.close();
		}
	}

	public Cartel selectCartel(Articulo art) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria criteria = session.createCriteria(Cartel.class);
			criteria.add(Restrictions.eq("articulo.idArticulo",
					art.getIdArticulo()));
			ArrayList<Cartel> result = (ArrayList<Cartel>) criteria.list();
			if (result.size() > 0) {
				Hibernate.initialize(result.get(0).getArticulo());
				Hibernate.initialize(result.get(0).getPlantilla());
				return result.get(0);
			} else {
				return null;
			}
		} catch (Exception e) {
			transaction.rollback();
			return null;
		} finally {
			session.close();
		}
	}

	public boolean deleteCartel(Cartel car) {
		try {
			session = getSession();
			transaction = beginTransaction();
			// A bulk HQL delete keyed only by car's idCartel; no other field of car is read.
			String hql = "delete from Cartel where idCartel = :idCartel";
			Query query = session.createQuery(hql);
			query.setInteger("idCartel", car.getIdCartel());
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

	public boolean updateCartel(Cartel car) {
		try {
			session = getSession();
			transaction = beginTransaction();
			// Updates the linked Plantilla and Articulo first, then the Cartel, all in one
			// transaction, so a failure in any of them rolls back the others.
			session.update(car.getPlantilla());
			session.update(car.getArticulo());
			session.update(car);
			transaction.commit();
			return true;
		} catch (Exception e) {
			transaction.rollback();
			return false;
		} finally {
			session.close();
		}
	}

	public ArrayList<Cartel> selectAll() {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria myCriteria = session.createCriteria(Cartel.class);
			ArrayList<Cartel> result = (ArrayList<Cartel>) myCriteria.list();
			if (result.size() > 0) {
				for (Cartel l : result) {
					Hibernate.initialize(l.getArticulo());
					Hibernate.initialize(l.getPlantilla());
				}
			}
			// Prints the whole list to standard output on every call.
			System.out.println(result.toString());
			return result;
		} catch (Exception e) {
			transaction.rollback();
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public ArrayList<Cartel> selectByExample(Cartel example) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria myCriteria = session.createCriteria(Cartel.class);
			// Example.create filters on the example's non-null properties. Hibernate's Example
			// ignores associations, so articulo and plantilla on the example do not narrow the
			// result.
			myCriteria.add(Example.create(example));
			ArrayList<Cartel> result = (ArrayList<Cartel>) myCriteria.list();
			if (result.size() > 0) {
				for (Cartel l : result) {
					Hibernate.initialize(l.getArticulo());
					Hibernate.initialize(l.getPlantilla());
				}
			}
			return result;
		} catch (Exception e) {
			transaction.rollback();
			return null;
		} finally {
			session.close();
		}
	}
}
