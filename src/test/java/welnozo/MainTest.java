/*
 * Runs Main.main once, captures everything it prints and splits it into lines that every test then
 * reads. Output sections are found by their heading lines "Mitarbeiter", "Projektauftrag" and
 * "Projekt", and titelJeName parses a section into a sorted name-to-titles map. The last test
 * reopens the persistence unit and checks the stored orders and employees directly.
 */
package welnozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs main once, as the in-memory database lives as long as the JVM, and reads what it prints.
 */
public class MainTest {
	/**
	 * Filled by mainAusfuehren before any test runs, then only read.
	 */
	private static List<String> zeilen;

	@BeforeClass
	public static void mainAusfuehren() {
		PrintStream alt = System.out;
		ByteArrayOutputStream puffer = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer.
		System.setOut(new PrintStream(puffer, true));
		try {
			Main.main(new String[0]);
		} finally {
			// Restored even if main throws, so later output reaches the console again.
			System.setOut(alt);
		}
		// \R splits on any line break, so LF and CRLF output parse alike.
		zeilen = Arrays.asList(puffer.toString().split("\\R"));
	}

	/** The lines from start up to the next heading, each as name to its sorted titles. */
	private static Map<String, List<String>> titelJeName(int start, Pattern muster) {
		Map<String, List<String>> ergebnis = new TreeMap<String, List<String>>();
		for (String zeile : zeilen.subList(start, zeilen.size())) {
			// A heading ends the section; starting at 0, the project lines stop at "Mitarbeiter".
			if (Arrays.asList("Mitarbeiter", "Projektauftrag", "Projekt").contains(zeile)) {
				break;
			}
			Matcher m = muster.matcher(zeile);
			assertTrue(zeile, m.matches());
			// An empty bracket gives group 2 "", which splits to [""]; removing "" leaves an empty
			// list, as expected for Urs.
			List<String> titel = new ArrayList<String>(Arrays.asList(m.group(2).trim().split(" ")));
			titel.remove("");
			Collections.sort(titel);
			// TreeMap keeps names sorted, so keySet prints alphabetically; a repeated name would
			// overwrite.
			ergebnis.put(m.group(1), titel);
		}
		return ergebnis;
	}

	/**
	 * Group 1 is the project name and group 2 the bracketed titles; the number in parentheses is
	 * ignored.
	 */
	private static final Pattern PROJEKT = Pattern.compile("Projekt (\\w+) \\(\\d+\\) \\[(.*)\\]");
	private static final List<String> AUFTRAEGE = Arrays.asList("Analyse", "Design", "Modell");

	@Test
	public void datenAnlegenDruecktDreiProjekteMitIhrenAuftraegen() {
		Map<String, List<String>> projekte = titelJeName(0, PROJEKT);
		assertEquals("[Belegung, Hotel, Noten]", projekte.keySet().toString());
		for (List<String> titel : projekte.values()) {
			assertEquals(AUFTRAEGE, titel);
		}
	}

	@Test
	public void mitarbeiterZuordnenGibtEgonAnalyseUndAischeDenRest() {
		// Begins after the "Mitarbeiter" heading and stops at "Projektauftrag".
		Map<String, List<String>> mitarbeiter = titelJeName(zeilen.indexOf("Mitarbeiter") + 1,
				Pattern.compile("\\d+: (\\w+) \\[(.*)\\]"));
		assertEquals(Arrays.asList("Analyse", "Analyse", "Analyse"), mitarbeiter.get("Egon"));
		assertEquals(Arrays.asList("Design", "Design", "Design", "Modell", "Modell", "Modell"),
				mitarbeiter.get("Aische"));
		assertEquals(Collections.emptyList(), mitarbeiter.get("Urs"));
		assertEquals(3, mitarbeiter.size());
	}

	@Test
	public void anzeigenDruecktAlleAuftraegeUndProjekteUnterIhrenUeberschriften() {
		int auftraege = zeilen.indexOf("Projektauftrag");
		int projekte = zeilen.indexOf("Projekt");
		assertTrue(zeilen.indexOf("Mitarbeiter") < auftraege);
		// Ten lines: the heading plus nine orders, three for each of three projects.
		assertEquals(10, projekte - auftraege);
		for (String zeile : zeilen.subList(auftraege + 1, projekte)) {
			assertTrue(zeile, zeile.matches("Aufgabe (Analyse \\(\\d+\\)  durch Egon|(Modell|Design) \\(\\d+\\)  durch Aische)"));
		}
		// The project list printed last must match the one printed first.
		assertEquals(titelJeName(0, PROJEKT), titelJeName(projekte + 1, PROJEKT));
	}

	@Test
	public void bearbeiterKommtAusDerDatenbankZurueck() {
		// main closed its factory: a new deployment must keep the tables that main filled.
		EntityManagerFactory emf = Persistence.createEntityManagerFactory("JPA20Beispiel2PU",
				Collections.singletonMap("eclipselink.ddl-generation", "none"));
		// Evicting the cache makes the query read the tables.
		emf.getCache().evictAll();
		EntityManager em = emf.createEntityManager();
		List<Projektauftrag> auftraege = em.createQuery("SELECT p FROM Projektauftrag p", Projektauftrag.class)
				.getResultList();
		assertEquals(9, auftraege.size());
		for (Projektauftrag p : auftraege) {
			assertEquals(p.getTitel().equals("Analyse") ? "Egon" : "Aische", p.getBearbeiter().getName());
		}
		for (Mitarbeiter m : em.createQuery("SELECT m FROM Mitarbeiter m", Mitarbeiter.class).getResultList()) {
			assertEquals(m.getName().equals("Egon") ? 3 : m.getName().equals("Aische") ? 6 : 0,
					m.getAuftraege().size());
		}
		em.close();
		emf.close();

		// A new order has no bearbeiter, so its text must lack "durch".
		Projektauftrag ohne = new Projektauftrag();
		ohne.setTitel("Analyse");
		assertFalse(ohne.toString().contains("durch"));
	}
}
