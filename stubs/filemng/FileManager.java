package filemng;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * Replacement for the outside library filemng (not available): the form fields of a
 * multipart/form-data request, parsed by commons-fileupload. A text field's value is its String,
 * an uploaded file's value a ByteArrayOutputStream with its bytes.
 */
public class FileManager
{
    private Vector parameters = new Vector();

    public FileManager(HttpServletRequest request) throws Exception
    {
        List items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request);
        for (Iterator it = items.iterator(); it.hasNext();)
        {
            FileItem item = (FileItem) it.next();
            Object value;
            if (item.isFormField())
                value = item.getString("UTF-8");
            else
            {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = item.getInputStream())
                {
                    in.transferTo(bytes);
                }
                value = bytes;
            }
            parameters.addElement(new Object[] { item.getFieldName(), value });
        }
    }

    /** The first value of the text field; null when the form has no such text field. */
    public String getParameter(String name)
    {
        for (int i = 0; i < parameters.size(); i++)
        {
            Object[] pair = (Object[]) parameters.elementAt(i);
            if (pair[0].equals(name))
                return pair[1] instanceof String ? (String) pair[1] : null;
        }
        return null;
    }

    /** Every field in form order, each as Object[] { name, value }. */
    public Vector getParameters()
    {
        return parameters;
    }
}
