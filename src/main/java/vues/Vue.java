package vues;

import java.util.Scanner;

import controleurs.Controleur;

/**
 * Vue console : transmet chaque ligne lue sur l'entrée standard au controleur.
 */
public class Vue {

	public static void main(String[] args) throws Exception {
		// Only the first argument is used; without one the controller receives null.
		Controleur controleur = new Controleur(new Vue(), args.length > 0 ? args[0] : null);
		Scanner sc = new Scanner(System.in);
		while (sc.hasNextLine())
			controleur.request(sc.nextLine());
	}
}
