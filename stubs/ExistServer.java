// Lanceur de la vraie base eXist (exist-core) pour les essais : sert son RpcServlet sur localhost:8080.
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.exist.storage.BrokerPool;
import org.exist.util.Configuration;
import org.exist.xmlrpc.RpcServlet;

public class ExistServer {

	public static void main(String[] args) throws Exception {
		BrokerPool.configure(1, 5, new Configuration(args[0]));
		Server serveur = new Server(8080);
		ServletContextHandler contexte = new ServletContextHandler(serveur, "/exist");
		ServletHolder rpc = contexte.addServlet(RpcServlet.class, "/xmlrpc/*");
		rpc.setInitParameter("enabledForExtensions", "true");
		serveur.start();
		serveur.join();
	}
}
