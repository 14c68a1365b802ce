/*
 * Builds a small sample database through one entity manager: datenAnlegen stores projects with
 * their orders, mitarbeiterZuordnen stores employees and links the orders to them, and anzeigen
 * prints every row of three entity types. main calls them in that order, because the assignment
 * query only finds orders already persisted, and closes the manager before its factory.
 */
package welnozo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

public class Main {
	private EntityManagerFactory eMF = Persistence.createEntityManagerFactory("JPA20Beispiel2PU");
	private EntityManager em = eMF.createEntityManager();
	
	public Main(){
	}
	
	public void datenAnlegen(){
		String[] p = {"Hotel","Noten","Belegung"};
		String[] a = {"Analyse","Modell","Design"};		
		em.getTransaction().begin();
		for(int i=0;i<p.length;i++){
			Projekt pr = new Projekt();
			pr.setName(p[i]);
			for(int j=0;j<a.length;j++){
				Projektauftrag pa = new Projektauftrag();
				pa.setTitel(a[j]);
				pr.getAuftraege().add(pa);
			}
			// Persisting the project cascades to its orders, so all nine orders are stored without
			// their own persist call.
			em.persist(pr);
			System.out.println(pr);
		}
		em.getTransaction().commit();			
	}

	public void mitarbeiterZuordnen(){
		Mitarbeiter[] m = {new Mitarbeiter("Egon"),
						   new Mitarbeiter("Aische"),
						   new Mitarbeiter("Urs")}; 
		em.getTransaction().begin();
		for(int i=0;i<m.length;i++){
			em.persist(m[i]);
		}
		// Of the nine orders, the three titled Analyse go to Egon and the other six to Aische,
		// while Urs gets none. Both sides are set, but only the order's bearbeiter is stored.
		List<Projektauftrag> ergebnis = em.createQuery("SELECT p FROM Projektauftrag p").getResultList();
		for(Projektauftrag p:ergebnis){
			if(p.getTitel().equals("Analyse")){
				m[0].auftragHinzu(p);
				p.setBearbeiter(m[0]);
			}
			else{
				m[1].auftragHinzu(p);
				p.setBearbeiter(m[1]);
			}
		}
		em.getTransaction().commit();
	}

	public void anzeigen(){
		String[] entitaeten = {"Mitarbeiter","Projektauftrag","Projekt"};
		for(int i=0; i<entitaeten.length; i++){
			String anfrage = "SELECT o FROM " + entitaeten[i] + " o";
			Query query = em.createQuery(anfrage);
			Collection erg = query.getResultList();
			System.out.println(entitaeten[i]);
			for(Iterator it=erg.iterator(); it.hasNext();){
				System.out.println(it.next());	
			}
		}
	}

	public static void main(String[] args) {
		Main jpa = new Main();
		jpa.datenAnlegen();
		jpa.mitarbeiterZuordnen();
		jpa.anzeigen();
		jpa.em.close();
		jpa.eMF.close();
	}
}
