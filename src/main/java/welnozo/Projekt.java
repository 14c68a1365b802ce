/*
 * Project entity with a generated id, a name and a one-way set of orders, where orders hold no
 * reference back. Persisting a project also persists every order in its set through the PERSIST
 * cascade.
 */
package welnozo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity
public class Projekt implements Serializable {
	@Id
	@GeneratedValue
	private int projektid;
	private String name;
	//Beziehung auf der 1-Seite (OneToMany), also in dieser Klasse
	//unidirektionale Beziehung
	@OneToMany(cascade=CascadeType.PERSIST)
	private Set<Projektauftrag> auftraege = new HashSet<Projektauftrag>();
	
	
	/**
	 * Projektauftrag keeps Object equality, so the HashSet keeps each distinct order object, even
	 * two with the same title.
	 */
	public void projektauftragHinzu(Projektauftrag p){
		this.auftraege.add(p);
	}
    public Set<Projektauftrag> getAuftraege() {
		return auftraege;
	}
	public void setAuftraege(Set<Projektauftrag> auftraege) {
		this.auftraege = auftraege;
	}
    public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}	
	@Override
	public String toString(){
		StringBuffer ergebnis = new StringBuffer("Projekt "+name+" ("+projektid+") [");
		for(Projektauftrag p:auftraege){
			ergebnis.append(p.getTitel()+" ");
		}
		ergebnis.append("]");
		return ergebnis.toString();
	}
}
