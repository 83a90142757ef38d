/*
 * Hibernate data access for Departamento, using the same per-call pattern: open a session into the
 * session field, begin a transaction, do one operation, close in finally. Single lookups by
 * departamento, codigoDepartamento or idDepartamento return the first match or null. Writes return
 * true on commit and false after rollback.
 */
package model.dao;

import java.util.ArrayList;

import model.entities.Departamento;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class DepartamentoDAO {

	Session session;
	Transaction transaction;

	/**
	 * Returns null rather than throwing when the factory cannot open a session.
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
	 * Relies on the session field already set by getSession.
	 */
	private Transaction beginTransaction() {
		try {
			transaction = session.beginTransaction();
		} catch (Exception e) {
			return null;
		}
		return transaction;
	}

	public boolean insertDepartamento(Departamento dep) {
		try {
			session = getSession();
			transaction = beginTransaction();
			session.save(dep);
			transaction.commit();
			return true;
		} catch (Exception e) {
			transaction.rollback();
			return false;
		} finally {
			session.close();
		}
	}

	public Departamento selectDepartamentoDep(String dep) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria criteria = session.createCriteria(Departamento.class);
			criteria.add(Restrictions.eq("departamento", dep));
			ArrayList<Departamento> result = (ArrayList<Departamento>) criteria
					.list();
			// Only the first of several matching rows is returned; none gives null.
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

	public Departamento selectDepartamentoCod(String cod) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria criteria = session.createCriteria(Departamento.class);
			criteria.add(Restrictions.eq("codigoDepartamento", cod));
			ArrayList<Departamento> result = (ArrayList<Departamento>) criteria
					.list();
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

	public Departamento selectDepartamento(Integer id) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria criteria = session.createCriteria(Departamento.class);
			criteria.add(Restrictions.eq("idDepartamento", id));
			ArrayList<Departamento> result = (ArrayList<Departamento>) criteria
					.list();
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

	public boolean deleteDepartamento(Departamento dep) {
		try {
			session = getSession();
			transaction = beginTransaction();
			// A failed delete rolls back and returns false rather than throwing.
			session.delete(dep);
			transaction.commit();
			return true;
		} catch (Exception e) {
			transaction.rollback();
			return false;
		} finally {
			session.close();
		}
	}

	public boolean updateDepartamento(Departamento dep) {
		try {
			session = getSession();
			transaction = beginTransaction();
			// update writes dep's current state within the single transaction begun above.
			session.update(dep);
			transaction.commit();
			return true;
		} catch (Exception e) {
			transaction.rollback();
			return false;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public ArrayList<Departamento> selectAll() {
		try {
			// No transaction is begun here. getSession also stores the session in the field, which
			// is what the catch and finally blocks use.
			Criteria myCriteria = getSession().createCriteria(Departamento.class);
			ArrayList<Departamento> result = (ArrayList<Departamento>) myCriteria.list();
			return result;
		} catch (Exception e) {
			// No transaction was begun in this call, so the rollback goes through
			// session.getTransaction() rather than the transaction field, which may still hold an
			// earlier call's transaction.
			session.getTransaction().rollback();
			return null;
		} finally {
			session.close();
		}
	}

	@SuppressWarnings("unchecked")
	public ArrayList<Departamento> selectByExample(Departamento example) {
		try {
			session = getSession();
			transaction = beginTransaction();
			Criteria myCriteria = session.createCriteria(Departamento.class);
			// Example.create filters on the example's non-null properties.
			myCriteria.add(Example.create(example));
			ArrayList<Departamento> result = (ArrayList<Departamento>) myCriteria
					.list();
			// Unlike selectAll, an empty match returns null, so callers see the same value for no
			// match and for an error.
			if (result.size() > 0) {
				return result;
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
}
