/*
 * Employee entity with a generated number minr, a name and the inverse side of the link to
 * Projektauftrag, which the order's bearbeiter field owns. auftragHinzu only changes the in-memory
 * set, so callers also set bearbeiter on the order for the link to be stored. Identity rests on
 * minr alone, and toString lists the titles of the held orders.
 */
package welnozo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity
public class Mitarbeiter implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	private int minr;
	private String name;
	//Beziehung von Seiten der 1 ("OneToMany")
	//die Konvention ist: die m-Seite bestimmt die andere 
	//mappedBy gibt das Feld der m-Seite an, welches die Beziehung bestimmt ("bearbeiter").
	@OneToMany(mappedBy="bearbeiter"
			 ,cascade={CascadeType.PERSIST,CascadeType.MERGE}
			 )
	@Basic(fetch=FetchType.LAZY)
	private Set<Projektauftrag>auftraege = new HashSet<Projektauftrag>();
	
	/**
	 * Adds to the existing set and assigns that same set back, so the setter call changes no
	 * reference.
	 */
	public void auftragHinzu(Projektauftrag pa){
		Set<Projektauftrag> tmp = this.getAuftraege();
		tmp.add(pa);
		this.setAuftraege(tmp);
	}
	public Mitarbeiter() {
	}
	public Mitarbeiter(String name) {
		this.name = name;
	}
	public Set<Projektauftrag> getAuftraege() {
		return this.auftraege;
	}
	public void setAuftraege(Set<Projektauftrag> auftraege) {
		this.auftraege = auftraege;
	}
	public int getMinr() {
		return this.minr;
	}
	public void setMinr(int id) {
		this.minr = id;
	}
	public String getName() {
		return this.name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public int hashCode() {
		return minr;
	}
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Mitarbeiter)) {
			return false;
		}
		Mitarbeiter other = (Mitarbeiter) object;
		if (this.minr != other.minr) {
			return false;
		}
		return true;
	}
	@Override
	public String toString() {
		StringBuffer ergebnis = new StringBuffer(minr+": "+name+" [ ");
		for(Projektauftrag a:auftraege){
			ergebnis.append(a.getTitel()+" ");
		}
		ergebnis.append("]");
		return ergebnis.toString();
	}
}
