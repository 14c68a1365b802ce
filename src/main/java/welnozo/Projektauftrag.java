/*
 * Order entity with a generated id, a title and an optional employee. It is the side that stores
 * the employee link, which Mitarbeiter only mirrors.
 */
package welnozo;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Projektauftrag implements Serializable {
	@Id
	@GeneratedValue
    private int paid;
	private String titel;
	/**
	 * Persisting or merging an order carries over to its employee, so a new employee reached here
	 * is stored too.
	 */
	@ManyToOne(cascade={CascadeType.PERSIST,CascadeType.MERGE})
	//cascading auch auf der m-Seite
	private Mitarbeiter bearbeiter;
	public Mitarbeiter getBearbeiter() {
		return bearbeiter;
	}
	public void setBearbeiter(Mitarbeiter bearbeiter) {
		this.bearbeiter = bearbeiter;
	}
    public int getPaid() {
		return paid;
	}
	public void setPaid(int paid) {
		this.paid = paid;
	}
    public String getTitel() {
		return titel;
	}
	public void setTitel(String titel) {
		this.titel = titel;
	}
	@Override
	public String toString(){
		StringBuffer ergebnis = new StringBuffer("Aufgabe "+titel+" ("+paid+") ");
		// bearbeiter stays null until an employee is assigned, so the name is appended only when
		// present.
		if (bearbeiter!=null) ergebnis.append(" durch "+bearbeiter.getName()); 
		return ergebnis.toString();
	}
}
