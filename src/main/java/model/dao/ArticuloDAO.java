/*
 * Hibernate data access for Articulo. Each public method opens its own session, begins a
 * transaction, does one operation and closes the session in finally. Lookups by idArticulo, ean,
 * tecla or codInterno return the first match or null. Writes return true on commit and false after
 * an exception. Every call overwrites the session and transaction fields, and the private helpers
 * both store into those fields and return them.
 */
package model.dao;

import java.util.ArrayList;

import model.entities.Articulo;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class ArticuloDAO {

	Session session;
	Transaction transaction;

	/**
	 * Opens a fresh session from the shared factory; returns null instead of throwing if opening
	 * fails.
	 */
	private Session getSession() {
		try {
			session = HibernateUtil.getSessionFactory().openSession();
		} catch (Exception e) {
			return null;
		}
		return session;
	}

	/**
	 * Must run after getSession, because it begins the transaction on the session field that call
	 * set.
	 */
	private Transaction beginTransaction() {
		try {
			transaction = session.beginTransaction();
		} catch (Exception e) {
			return null;
		}
		return transaction;
	}

	public boolean insertArticulo(Articulo art) {
		try {
			session = getSession();
			transaction = beginTransaction();
			// save inserts art as a new row; any exception rolls the transaction back and reports
			// false instead of propagating.
			session.save(art);
			transaction.commit();
			return true;
		} catch (Exception e) {
			transaction.rollback();
			return false;
		} finally {
			session.close();
		}
	}

	public Articulo selectArticulo(Integer id) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria criteria = session.createCriteria(Articulo.class);
			criteria.add(Restrictions.eq("idArticulo", id));
			// All matching rows are listed but only the first is returned; an empty list yields
			// null.
			ArrayList<Articulo> result = (ArrayList<Articulo>) criteria.list();
			if (result.size() > 0) {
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

	public boolean deleteArticulo(Articulo art) {
		try {
			session = getSession();
			transaction = beginTransaction();
			session.delete(art);
			transaction.commit();
			return true;
		} catch (Exception e) {
			transaction.rollback();
			return false;
		} finally {
			session.close();
		}
	}

	public boolean updateArticulo(Articulo art) {
		try {
			session = getSession();
			transaction = beginTransaction();
			session.update(art);
			transaction.commit();
			return true;
		} catch (Exception e) {
			transaction.rollback();
			return false;
		} finally {
			session.close();
		}
	}

	public ArrayList<Articulo> selectAll() {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria myCriteria = session.createCriteria(Articulo.class);
			// Read-only: the transaction begun above is never committed. The whole table is
			// returned, as an empty list when there are no rows.
			ArrayList<Articulo> result = (ArrayList<Articulo>) myCriteria
					.list();
			return result;
		} catch (Exception e) {
			transaction.rollback();
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public ArrayList<Articulo> selectByExample(Articulo example) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria myCriteria = session.createCriteria(Articulo.class);
			// Example.create matches on the example's non-null properties, so an Articulo with
			// only one field set filters by that field alone.
			myCriteria.add(Example.create(example));
			return (ArrayList<Articulo>) myCriteria.list();
		} catch (Exception e) {
			transaction.rollback();
			return null;
		} finally {
			session.close();
		}
	}

	public Articulo selectArticulo(Articulo art) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria criteria = session.createCriteria(Articulo.class);
			criteria.add(Restrictions.eq("ean", art.getEan()));
			ArrayList<Articulo> result = (ArrayList<Articulo>) criteria.list();
			if (result.size() > 0) {
				return result.get(0);
			} else {
				return null;
			}
		} catch (Exception e) {
			// Unlike the id lookup, this catch does no rollback; the session is simply closed in
			// finally.
			return null;
		} finally {
			session.close();
		}
	}

	public Articulo selectArticuloTecla(String tecla) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria criteria = session.createCriteria(Articulo.class);
			criteria.add(Restrictions.eq("tecla", tecla));
			ArrayList<Articulo> result = (ArrayList<Articulo>) criteria.list();
			if (result.size() > 0) {
				return result.get(0);
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public Articulo selectArticuloSms(String sms) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria criteria = session.createCriteria(Articulo.class);
			criteria.add(Restrictions.eq("codInterno", sms));
			ArrayList<Articulo> result = (ArrayList<Articulo>) criteria.list();
			if (result.size() > 0) {
				return result.get(0);
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		} finally {
			session.close();
		}
	}

	public boolean deleteArticulo(Integer id) {
		try {
			session = getSession();
			transaction = beginTransaction();
			// A bulk HQL delete by id, so no entity is loaded first. rowCount is printed, and true
			// is returned even when it is 0.
			String hql = "delete from Articulo where idArticulo = :id";
			Query query = session.createQuery(hql);
			query.setInteger("id", id);
			int rowCount = query.executeUpdate();
			System.out.println("Rows affected: " + rowCount);
			// session.getTransaction() is the transaction begun above, so this commits the same
			// unit of work.
			session.getTransaction().commit();
			return true;
		} catch (Exception e) {
			session.getTransaction().rollback();
			return false;
		} finally {
			session.close();
		}
	}

	public boolean deleteArticulo(String ean) {
		try {
			session = getSession();
			transaction = beginTransaction();
			// The same bulk delete keyed by ean; every row with that ean is removed in one
			// statement.
			String hql = "delete from Articulo where ean = :ean";
			Query query = session.createQuery(hql);
			query.setString("ean", ean);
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

}
