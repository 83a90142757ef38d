/*
 * Reads and writes Usuario records through Hibernate, opening a fresh session stored in a shared
 * field and then starting a transaction on it. Users can be found by Login id, user id, department
 * id or example, and each result has its login, persona and departamento initialized before the
 * session closes. Insertion saves the Login and the Usuario in one transaction. Deletion removes
 * the user with HQL and then its Login through LoginDAO. Update rewrites four columns with HQL and
 * passes the department to DepartamentoDAO. Failures roll back and yield false or null.
 */
package model.dao;

import java.util.ArrayList;

import model.entities.Departamento;
import model.entities.Login;
import model.entities.Usuario;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class UsuarioDAO  {
    Session session;
    Transaction transaction;
    DocumentoDAO  documentoDAO;

    private Session getSession() {
        try {
            session = HibernateUtil.getSessionFactory().openSession();
            return session;
        } catch (Exception e) {
            return null;
        }
    }

    private Transaction beginTransaction() {
        try {
            transaction = session.beginTransaction();
            return transaction;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The Login is saved before the Usuario so the user's reference already points to a persistent
     * Login; both inserts commit or roll back together, and the finally block closes the session
     * on either path.
     */
    public boolean insertUsuario(Usuario user) {

        try {
            session = getSession();
            transaction = beginTransaction();
            session.save(user.getLogin());
            session.save(user);
            transaction.commit();
            return true;
        } catch (Exception e) {
            transaction.rollback();
            return false;
        } finally {
            session.close();
        }
    }

    public Usuario selectUsuario(Login log) {

        try {
            session = getSession();
            transaction = beginTransaction();
            Criteria criteria = session.createCriteria(Usuario.class);
            // Filters on the id of the associated Login, so getIdLogin is the only value read from
            // the argument.
            criteria.add(Restrictions.eq("login.idLogin", log.getIdLogin()));
            ArrayList<Usuario> result = (ArrayList<Usuario>) criteria.list();
            if (result.size()> 0) {
                // Each association is loaded here because the finally block closes the session
                // before the caller can touch them.
                Hibernate.initialize(result.get(0).getLogin());
                Hibernate.initialize(result.get(0).getPersona());
                Hibernate.initialize(result.get(0).getDepartamento());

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

    public Usuario selectUsuario(Integer id) {

        try {
            session = getSession();
            transaction = beginTransaction();
            Criteria criteria = session.createCriteria(Usuario.class);
            // Primary-key lookup that returns null when no row has this id.
            criteria.add(Restrictions.eq("idUsuario", id));
            ArrayList<Usuario> result = (ArrayList<Usuario>) criteria.list();
            if (result.size()> 0) {
                Hibernate.initialize(result.get(0).getLogin());
                Hibernate.initialize(result.get(0).getPersona());
                Hibernate.initialize(result.get(0).getDepartamento());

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

    /**
     * Runs the same query as the Integer overload and reads only getIdUsuario from the argument;
     * its other fields play no part.
     */
    public Usuario selectUsuario(Usuario user) {

        try {
            session = getSession();
            transaction = beginTransaction();
            Criteria criteria = session.createCriteria(Usuario.class);
            criteria.add(Restrictions.eq("idUsuario", user.getIdUsuario()));
            ArrayList<Usuario> result = (ArrayList<Usuario>) criteria.list();
            if (result.size()> 0) {
                Hibernate.initialize(result.get(0).getLogin());
                Hibernate.initialize(result.get(0).getPersona());
                Hibernate.initialize(result.get(0).getDepartamento());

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

    public ArrayList<Usuario> selectUsuario(Departamento dep) {
        // este metodo es para poder listar los usuarios dado un departamento especifico

        try {
            session = getSession();
            transaction = beginTransaction();
            Criteria criteria = session.createCriteria(Usuario.class);
            criteria.add(Restrictions.eq("departamento.idDepartamento", dep.getIdDepartamento()));
            // Returns an empty list, not null, when the department has no users; null comes back
            // only after an exception.
            ArrayList<Usuario> result = (ArrayList<Usuario>) criteria.list();
            if (result.size()> 0) {
                for (Usuario l : result) {
                    Hibernate.initialize(l.getLogin());
                    Hibernate.initialize(l.getPersona());
                    Hibernate.initialize(l.getDepartamento());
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

    /**
     * The Usuario row is removed with a bulk HQL delete, committed, and its session closed before
     * LoginDAO deletes the Login in a separate operation, so the user row that refers to the Login
     * is gone first. A bulk delete acts on the table directly and does not cascade through mapped
     * associations.
     */
    public boolean deleteUsuario(Usuario user){
        
     try{
        session = getSession();
        transaction = beginTransaction();
        String hql = "delete from Usuario where idUsuario = :idUsuario";
        Query query  = session.createQuery(hql);
        query.setInteger("idUsuario",user.getIdUsuario());
        int rowCount = query.executeUpdate();
        // A count of 0, when no row has this id, still commits, and the method still returns true.
        System.out.println("Rows affected: " + rowCount);
         transaction.commit();
        session.close();
        LoginDAO logDAO=new LoginDAO();
        logDAO.deleteLogin(user.getLogin());
        return true;
    }
    catch (Exception e){
        session.getTransaction().rollback();
        session.close();
        return false;
    }
 }

    public boolean updateUsuario(Usuario user) {

        try {
            session = getSession();
            transaction = beginTransaction();
            // Only these four columns change; this statement does not write the login, persona or
            // departamento links.
            String hql = "update Usuario set tipoUsuario = :tipoUsuario, estadoEnSistema = :estadoEnSistema, emailUsuario = :emailUsuario, telefonoUsuario =:telefonoUsuario where idUsuario = :idUsuario";
            Query query = session.createQuery(hql);
            query.setString("tipoUsuario", user.getTipoUsuario());
            query.setString("estadoEnSistema", user.getEstadoEnSistema());
            query.setString("emailUsuario", user.getEmailUsuario());
            query.setString("telefonoUsuario", user.getTelefonoUsuario());
            query.setInteger("idUsuario", user.getIdUsuario());
            int rowCount = query.executeUpdate();
            System.out.println("Rows affected: " + rowCount);
            DepartamentoDAO depDAO=new DepartamentoDAO();
            // The department goes through DepartamentoDAO rather than through this query, and that
            // call happens before this transaction commits.
            depDAO.updateDepartamento(user.getDepartamento());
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
     * Loads all users with their three associations initialized, without beginning a transaction.
     */
    public ArrayList<Usuario> selectAll() {

        try {
            Criteria myCriteria = getSession().createCriteria(Usuario.class);
            ArrayList<Usuario> result = (ArrayList<Usuario>) myCriteria.list();
            if (result.size()> 0) {
                for (Usuario l : result) {
                    Hibernate.initialize(l.getLogin());
                    Hibernate.initialize(l.getPersona());
                    Hibernate.initialize(l.getDepartamento());
                }
            }
            return result;
        } catch (Exception e) {
            session.getTransaction().rollback();
            return null;
        } finally {
            session.close();
        }
    }

    public ArrayList<Usuario> selectByExample(Usuario example) {
        try {
            session = getSession();
            transaction = beginTransaction();
            Criteria myCriteria = session.createCriteria(Usuario.class);
            // Example.create matches the example's non-null simple properties and ignores its
            // identifier and associations, so setting departamento or login on the example does
            // not narrow the result.
            myCriteria.add(Example.create(example));
            ArrayList<Usuario> result = (ArrayList<Usuario>) myCriteria.list();
            if (result.size()> 0) {
                for (Usuario l : result) {
                    Hibernate.initialize(l.getLogin());
                    Hibernate.initialize(l.getPersona());
                    Hibernate.initialize(l.getDepartamento());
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
