/*
 * Tests drive Controleur through Vue against a running eXist database, so the expected values
 * depend on its stored data. Tests that check output swap System.out for an in-memory buffer, and
 * the original stream is restored after every test.
 */
package controleurs;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.xmldb.api.base.XMLDBException;

import vues.Vue;

/**
 * Essais contre la base eXist démarrée par stubs/exist.
 */
public class ControleurTest {

	private final PrintStream sortie = System.out;
	private final ByteArrayOutputStream affiche = new ByteArrayOutputStream();

	@After
	public void retablir() {
		// Puts back the console stream so later tests and the runner print normally.
		System.setOut(sortie);
	}

	@Test
	public void mainAfficheLesResultatsDeChaqueRequete() throws Exception {
		// Vue.main reads until standard input runs out, passing each of these two lines to
		// request.
		System.setIn(new ByteArrayInputStream("count(//etudiant)\n//etudiant[@id=2]/nom\n".getBytes()));
		System.setOut(new PrintStream(affiche, true));
		Vue.main(new String[0]);
		// Each result is printed on its own line.
		assertEquals("3\n<nom>Bernard</nom>\n", affiche.toString());
	}

	@Test
	public void ouvreLaCollectionParDefautOuCelleNommee() throws Exception {
		// An empty argument opens the default collection, while a name resolves under /db.
		assertEquals("/db/M1MIAGE_ETUDIANT_ProjetXML", new Controleur(new Vue(), "").getCollection().getName());
		assertEquals("/db/system", new Controleur(new Vue(), "system").getCollection().getName());
	}

	@Test
	public void requeteSansResultatNAfficheRien() throws Exception {
		Controleur controleur = new Controleur(new Vue(), null);
		System.setOut(new PrintStream(affiche, true));
		controleur.request("//etudiant[nom='Inconnu']");
		assertEquals("", affiche.toString());
	}

	@Test(expected = XMLDBException.class)
	public void requeteMalFormeeLeveXMLDBException() throws Exception {
		// The unclosed predicate makes the query fail, and request lets the exception through.
		new Controleur(new Vue(), null).request("//etudiant[");
	}
}
