import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Properties;

/**
 * JREProperties - prints all the properties in the current JRE to standard out.
 * Each "name=value" line is written as the decimal codes of its characters,
 * separated by spaces.
 */

public class JREProperties
{
    public static void main(String[] args)
    {
        try {

            boolean skipToolkit;

            // instantiates a Toolkit so that the native AWT
            // libraries are loaded if they are not already.
            //
            // The Toolkit is not instantiated when "noaccessibility" is
            // passed as the first argument or when running on Windows 98.
            //
            skipToolkit=false;
            String osName=null;
            // Without braces only the next assignment depends on the argument, so os.name is read
            // on every run.
            if(args.length>0 && args[0].compareTo("noaccessibility")==0)
              skipToolkit=true;
              osName=System.getProperty("os.name");
              if( osName!=null && 
                ((osName=osName.trim()).equalsIgnoreCase("Windows 98")
                 || osName.indexOf("Windows 98")!=-1))
                 skipToolkit=true;


            // The toolkit is skipped when either the argument or the trimmed OS name matches.
            if (!skipToolkit && !(osName!=null && 
                ((osName=osName.trim()).equalsIgnoreCase("Windows 98")
                 || osName.indexOf("Windows 98")!=-1)))
            {

              try {  
                Toolkit.getDefaultToolkit();
              } catch (Throwable te) {
               // report the failure and still print the properties
               System.err.println(te);
              }
            }

            Properties p = System.getProperties();
            Enumeration propnames = p.propertyNames();
            String name = null;
            while ( propnames.hasMoreElements() )
            {
                name = (String)(propnames.nextElement());
                String line = name+"="+p.getProperty(name);
                char c[];
                c = new char[line.length()];
                line.getChars(0,line.length(),c,0);
                // Each UTF-16 code unit prints as a decimal number and a space, so "a=b" becomes
                // "97 61 98 ", and a character outside the BMP prints as two numbers.
                for(int i=0;i<c.length;i++){System.out.print((int)c[i]);
                System.out.print(" ");}
                System.out.print("\n");
            }
        } catch (Exception e) {
            // Received an unexpected error
            System.err.println (e);
        }
        // The exit status is 0 even after an error, and exiting ends the JVM even if AWT threads
        // are still running.
        System.exit(0);
    }
}
