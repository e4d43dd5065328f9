/*
 * Runs shell commands by starting an su or sh process, writing each command to its standard input
 * and then an exit line. Standard output and error are collected and returned with the exit code
 * in a CommandResult. Every exec variant funnels into execArrayFull. isRootAvailable runs one echo
 * through su and treats exit code 0 as root access.
 */
package sys.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class RootUtils {

	/**
	 * The program started for root and for non-root runs.
	 */
	public static final String SU_CMD = "su";
	public static final String SH_CMD = "sh";
	/**
	 * Written after the last command so the shell ends and waitFor can return.
	 */
	public static final String EXIT_CMD = "exit\n";
	public static final String LINE_SEPARATOR = "\n";

	/**
	 * 检测设备是否有root权限
	 */
	public static boolean isRootAvailable() {
		// If su cannot be started, exec throws, the code stays -1, and this returns false.
		CommandResult result = execSingleFull("echo root", true, false);
		return result.result == 0;
	}

	/**
	 * 执行单条命令
	 * @param cmd 将要执行的命令（不要包括命令末尾的"\n"）
	 * @param isRoot 是否需要root权限
	 * @return 执行结果，包括错误码及输出信息
	 */
	public static CommandResult execSingle(String cmd, boolean isRoot) {
		return execArrayFull(new String[] { cmd }, isRoot, true);
	}
	/**
	 * When createOutput is false, both message fields come back null even though the output is
	 * still read.
	 */
	public static CommandResult execSingleFull(String cmd, boolean isRoot, boolean createOutput) {
		return execArrayFull(new String[] { cmd }, isRoot, createOutput);
	}

	/**
	 * 执行多条命令列表
	 * @param commands 将要执行的命令列表（不要包括换行符）
	 * @param isRoot 是否需要root权限
	 * @return 执行结果，包括错误码及输出信息
	 */
	public static CommandResult execList(List<String> commands, boolean isRoot) {
		// A null list becomes a null array, which execArrayFull answers with code -1.
		return execArrayFull(commands == null ? null : commands.toArray(new String[] {}), isRoot, true);
	}
	public static CommandResult execListFull(List<String> commands, boolean isRoot, boolean createOutput) {
		return execArrayFull(commands == null ? null : commands.toArray(new String[] {}), isRoot, createOutput);
	}

	/**
	 * 执行多条命令数组
	 * @param cmds 将要执行的命令数组（不要包括换行符）
	 * @param isRoot 是否需要root权限
	 * @return 执行结果，包括错误码及输出信息
	 */
	public static CommandResult execArray(String[] cmds, boolean isRoot) {
		return execArrayFull(cmds, isRoot, true);
	}
	/**
	 * Returns -1 with null messages for a null or empty array. Null entries are skipped. Output
	 * lines are joined without separators, so the two lines "a" and "b" become "ab". The code
	 * comes from waitFor and stays -1 if anything throws first. Streams are closed and the process
	 * destroyed in every case.
	 */
	public static CommandResult execArrayFull(String[] cmds, boolean isRoot, boolean needResultMsg) {
		int resultCode = -1;
		if (cmds == null || cmds.length == 0) {
			return new CommandResult(resultCode, null, null);
		}
		Process process = null;
		BufferedReader successBuffer = null, errorBuffer = null;
		DataOutputStream out = null;
		StringBuilder successMsg = null, errorMsg = null;

		try {
			// isRoot true starts su, and false starts sh; all commands then run in that one shell
			// session.
			process = Runtime.getRuntime().exec(isRoot ? SU_CMD : SH_CMD);
			out = new DataOutputStream(process.getOutputStream());
			for (String cmd : cmds) {
				if (cmd == null) continue;
				// Each command is flushed as soon as it is written, followed by a newline so the
				// shell runs it.
				out.write(cmd.getBytes());
				out.writeBytes(LINE_SEPARATOR);
				out.flush();
			}
			out.writeBytes(EXIT_CMD);
			out.flush();

			// Both outputs are read to their end before the wait, the error output on a thread of
			// its own, so that a command never blocks on a full pipe.
			successMsg = new StringBuilder();
			errorMsg = new StringBuilder();
			successBuffer = new BufferedReader(new InputStreamReader(process.getInputStream()));
			errorBuffer = new BufferedReader(new InputStreamReader(process.getErrorStream()));
			// Final copies so the anonymous reader thread can use the error reader and its buffer.
			final BufferedReader errorLines = errorBuffer;
			final StringBuilder errorText = errorMsg;
			Thread errorReader = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String s;
						while ((s = errorLines.readLine()) != null) errorText.append(s);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
			errorReader.start();
			String s;
			while ((s = successBuffer.readLine()) != null) successMsg.append(s);
			// Joined before waitFor, so errorMsg holds all stderr lines when the result is built.
			errorReader.join();
			resultCode = process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) out.close();
				if (successBuffer != null) successBuffer.close();
				if (errorBuffer != null) errorBuffer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (process != null) process.destroy();
		}
		// needResultMsg false nulls both messages. They are also null if an exception hit before
		// the builders were created.
		return new CommandResult(resultCode, successMsg == null || !needResultMsg ? null : successMsg.toString(),
				errorMsg == null || !needResultMsg ? null : errorMsg.toString());
	}

	/**
	 * Exit code plus optional captured output. A result of -1 comes from execArrayFull itself, for
	 * empty input or a failure before waitFor.
	 */
	public static class CommandResult {
		public int result;
		public String successMsg, errorMsg;

		/**
		 * Leaves both messages null.
		 */
		public CommandResult(int result) {
			this.result = result;
		}

		public CommandResult(int result, String successMsg, String errorMsg) {
			this.result = result;
			this.successMsg = successMsg;
			this.errorMsg = errorMsg;
		}
	}
}
