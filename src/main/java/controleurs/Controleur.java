package controleurs;

import org.xmldb.api.DatabaseManager;
import org.xmldb.api.base.Collection;
import org.xmldb.api.base.Database;
import org.xmldb.api.base.ErrorCodes;
import org.xmldb.api.base.ResourceIterator;
import org.xmldb.api.base.ResourceSet;
import org.xmldb.api.base.XMLDBException;
import org.xmldb.api.modules.CollectionManagementService;
import org.xmldb.api.modules.XPathQueryService;

import vues.Vue;

/**
 * Connects to the local eXist database when built and keeps the chosen collection with its XPath
 * query service.
 */
public class Controleur {
	
	private Vue vue ;
	private XPathQueryService service ;
	private Collection collection ; 
	
	public Controleur(Vue v, String nomCollection) throws ClassNotFoundException, InstantiationException, IllegalAccessException, XMLDBException{
		
		vue = v ; 
		
		String driver = "org.exist.xmldb.DatabaseImpl"; 
		
        //Chargement du driver
        Class classe = Class.forName(driver); 
        // The driver must be registered before any getCollection call, or xmldb:exist URIs cannot
        // be resolved.
        Database database = (Database) classe.newInstance();
        //il faut enregistrer le pilote auprès du BDM
        DatabaseManager.registerDatabase(database);
        
        //On setup la BDD
        String URI = "xmldb:exist://localhost:8080/exist/xmlrpc";
    	//on récupère la racine
        Collection root = DatabaseManager.getCollection(URI + "/db"); 	
    	//on récupère un service de gestion de collection
        CollectionManagementService mgtService = (CollectionManagementService) root.getService("CollectionManagementService", "1.0");
        
        //Récupérer la collection principale de la BD : 
        String str_collection = "xmldb:exist://localhost:8080/exist/xmlrpc/db/";
        //si existence de collection, modifier la collection, sinon on prend la collection par defaut 
        if (nomCollection != null && nomCollection.compareTo("") != 0)
        	str_collection += nomCollection; 
        else
        	str_collection += "M1MIAGE_ETUDIANT_ProjetXML";//nom de la collection principale
        
        collection = DatabaseManager.getCollection(str_collection); 
        //getCollection rend null si la collection n'existe pas
        if (collection == null)
        	throw new XMLDBException(ErrorCodes.NO_SUCH_COLLECTION, "Collection introuvable : " + str_collection);
    	
        //initialisation du gestionnaire de requetes avec le moteur XPATH
        service = (XPathQueryService) collection.getService("XPathQueryService", "1.0");
    	// Makes getContent return indented XML when request prints results.
    	service.setProperty("indent", "yes");   
        
	}
	
	/**
	 * Prints each result on its own line; an empty result prints nothing, and query errors
	 * propagate as XMLDBException.
	 */
	public void request(String requete) throws XMLDBException{
		
        //on applique la requête sur le service d'interrogation
    	ResourceSet result = service.query(requete);
    	//et on parcourt les résultats
    	ResourceIterator it = result.getIterator();
    	//enfin, on affiche le contenu "formaté" de notre ensemble  
        while(it.hasMoreResources()){
            System.out.println(it.nextResource().getContent());         
		} 
		
	}

	public XPathQueryService getService() {
		return service;
	}

	public Collection getCollection() {
		return collection;
	}

	public Vue getVue() {
		return vue;
	}
	
	
}
